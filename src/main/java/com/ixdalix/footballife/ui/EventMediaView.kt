/*
 * Shows a news item as a title plus either an EventImageView or a plain thumbnail, depending on
 * whether the news carries an event image. The layout is inflated in init and its children are
 * cached in a ViewHolder. setNews stores the item, and setValues then rebinds the title and
 * switches which media view is visible.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.util.extension.loadImage

class EventMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "EventMediaView"

    private var mNews: News? = null

    private lateinit var holder: EventMediaView.ViewHolder

    private class ViewHolder() {
        lateinit var cstEventMediaThumbnail: ImageView
        lateinit var cstEventMediaEventImage: EventImageView
        lateinit var cstEventMediaTitle: TextView
    }

    init {

        initializeViews()

    }

    private fun initializeViews() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_event_media_view, this)

        holder = EventMediaView.ViewHolder()

        if (!isInEditMode) {

            with (holder) {

                cstEventMediaThumbnail = view.findViewById(R.id.cstEventMediaThumbnail)
                cstEventMediaEventImage = view.findViewById(R.id.cstEventMediaEventImage)
                cstEventMediaTitle = view.findViewById(R.id.cstEventMediaTitle)

            }

        }
    }

    fun setNews(news: News) {
        mNews = news
        setValues()
    }

    private fun setValues() {
        // Guards calls made before any news has been set.
        if (mNews == null) return

         with(holder) {

            cstEventMediaTitle.text = mNews!!.title

             // An event image is bound with isInAdapter true, which hides its details button. Both
             // branches set both visibilities, so rebinding from one kind of news to the other
             // leaves no stale view showing.
             if (null != mNews!!.eventImage) {

                 cstEventMediaEventImage.setEventImage(mNews!!.eventImage!!, true)
                 cstEventMediaEventImage.visibility = VISIBLE
                 cstEventMediaThumbnail.visibility = GONE

             } else {
                 // Only the thumbnail path uses imgUrl; news with an event image ignores it.
                 cstEventMediaThumbnail.loadImage(mNews!!.imgUrl)

                 cstEventMediaEventImage.visibility = GONE
                 cstEventMediaThumbnail.visibility = VISIBLE
             }
         }
    }
}
