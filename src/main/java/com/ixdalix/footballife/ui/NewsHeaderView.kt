/*
 * A compound header for a news item. The layout is inflated once at construction. setNewsHeader
 * copies the item's image URL, event image, title and subtitle into fields, and setValues then
 * pushes them into the child views. Exactly one of the two image views is visible at a time, and
 * the event image takes precedence over the plain image. Child lookups are skipped in the layout
 * editor's edit mode, so the setters assume the view is running in the app.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.EventImage
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.util.extension.loadImage

class NewsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "NewsHeaderView"
    private lateinit var holder: ViewHolder
    private var mImageUrl: String? = null
    private var mEventImage: EventImage? = null
    private var mTitle: String? = null
    private var mSubtitle: String? = null

    init {
        initializeViews()
    }

    private fun initializeViews() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the returned view is this and findViewById searches those children.
        val view = inflater.inflate(R.layout.custom_news_header_view, this)
        holder = ViewHolder()
        if (!isInEditMode) {
            holder.cstNewsHeaderImage = view.findViewById(R.id.cstNewsHeaderImage)
            holder.cstNewsHeaderEventImage = view.findViewById(R.id.cstNewsHeaderEventImage)
            holder.cstNewsHeaderTitle = view.findViewById(R.id.cstNewsHeaderTitle)
            holder.cstNewsHeaderSubtitle = view.findViewById(R.id.cstNewsHeaderSubtitle)
        }
    }

    /**
     * Every call overwrites all four fields, including with nulls, so nothing from a previous item
     * survives. isInAdapter only reaches EventImageView.setEventImage.
     */
    fun setNewsHeader(news: News, isInAdapter: Boolean = false) {
        mImageUrl = news.imgUrl
        mTitle = news.title
        mSubtitle = news.subtitle
        mEventImage = news.eventImage
        setValues(isInAdapter)
    }

    private fun setValues(isInAdapter: Boolean) {
        // The event image wins. When it is non-null, the plain image is hidden even if imgUrl is
        // also set, and no URL load is started.
        if (mEventImage != null) {
            holder.cstNewsHeaderEventImage.setEventImage(mEventImage!!, isInAdapter)
            holder.cstNewsHeaderEventImage.visibility = View.VISIBLE
            holder.cstNewsHeaderImage.visibility = View.GONE
        } else {
            // With no URL, no load is started, but the plain image view is still made visible
            // below.
            if (mImageUrl != null) {
                holder.cstNewsHeaderImage.loadImage(mImageUrl!!)
            }
            holder.cstNewsHeaderEventImage.visibility = View.GONE
            holder.cstNewsHeaderImage.visibility = View.VISIBLE
        }
        // A null title or subtitle leaves the TextView showing empty text.
        holder.cstNewsHeaderTitle.text = mTitle
        holder.cstNewsHeaderSubtitle.text = mSubtitle
        // The subtitle is hidden when empty and shown otherwise, so a view reused in a list
        // reflects the current item.
        if (mSubtitle == null || mSubtitle!!.isEmpty()) {
            holder.cstNewsHeaderSubtitle.visibility = View.GONE
        } else {
            holder.cstNewsHeaderSubtitle.visibility = View.VISIBLE
        }
    }

    private class ViewHolder {
        lateinit var cstNewsHeaderImage: ImageView
        lateinit var cstNewsHeaderEventImage: EventImageView
        lateinit var cstNewsHeaderTitle: TextView
        lateinit var cstNewsHeaderSubtitle: TextView
    }
}
