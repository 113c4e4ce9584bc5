/*
 * Shows one picture page of a news gallery: an image, an optional HTML description and a
 * current/total page label. The layout is inflated and its three child views cached in a holder at
 * construction; setNewsGalleryItem stores the item and fills those views at once through
 * setValues.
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
import com.ixdalix.footballife.dto.app.NewsGalleryItem
import com.ixdalix.footballife.util.extension.loadImage
import com.ixdalix.footballife.util.extension.setTextFromHtml

class NewsGalleryPictureView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG : String = NewsGalleryPictureView::class.java.simpleName

    private lateinit var holder: ViewHolder
    private var mNewsGalleryItem : NewsGalleryItem? = null

    init {
        initializeView()
    }

    private fun initializeView() {

        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val mainView = inflater.inflate(R.layout.custom_news_gallery_picture_view, this)

        holder = ViewHolder()

        if(!isInEditMode) {
            // In the layout editor these views stay unassigned, so filling them there would throw
            // from the lateinit properties.
            holder.cstNewsGalleryPicture = mainView.findViewById(R.id.cstNewsGalleryPicture)
            holder.cstNewsGalleryPicturePageInfo = mainView.findViewById(R.id.cstNewsGalleryPicturePageInfo)
            holder.cstNewsGalleryPictureDescription = mainView.findViewById(R.id.cstNewsGalleryPictureDescription)
        }
    }

    /**
     * Each call rewrites the image, the description state and the page label, so a reused view
     * shows only the latest item.
     */
    fun setNewsGalleryItem(value: NewsGalleryItem) {
        mNewsGalleryItem = value
        setValues()
    }

    private fun setValues() {

        if(null != mNewsGalleryItem) {

            // The page label below joins the two numbers with a slash, for example currentPage 3
            // and totalPage 10 give "3/10".
            val newsGalleryItem = mNewsGalleryItem!!

            val newsPicture = newsGalleryItem.newsPicture
            val imgUrlLength = newsPicture.imgUrl.length

            // An empty URL shows the placeholder drawable instead of attempting a load, which also
            // replaces any image left from a previous item.
            if(imgUrlLength > 0) {
                holder.cstNewsGalleryPicture.loadImage(newsPicture.imgUrl)
            } else {
                holder.cstNewsGalleryPicture.setImageResource(R.drawable.img_placeholder)
            }

            //set description
            if(null == newsPicture.description ||
                    newsPicture.description!!.isEmpty()) {
                // Null and empty descriptions both hide the text view with GONE, so it takes no
                // layout space.
                holder.cstNewsGalleryPictureDescription.visibility = View.GONE

            } else {
                holder.cstNewsGalleryPictureDescription.setTextFromHtml(newsPicture.description!!)
                // Visibility is set back to VISIBLE because an earlier item may have hidden it.
                holder.cstNewsGalleryPictureDescription.visibility = View.VISIBLE
            }

            //set current page of news
            holder.cstNewsGalleryPicturePageInfo
                    .text = "${newsGalleryItem.currentPage}/${newsGalleryItem.totalPage}"
        }
    }

    private class ViewHolder {
        lateinit var cstNewsGalleryPicture: ImageView
        lateinit var cstNewsGalleryPicturePageInfo: TextView
        lateinit var cstNewsGalleryPictureDescription : TextView
    }
}
