/*
 * Shows a news article's pictures, one item per NewsPicture, each with an image and an optional
 * HTML description drawn over a background view. The adapter keeps the list passed in and binds by
 * position. ViewHolder looks up its three views once when it is created, and bind decides what
 * they show each time the holder is reused.
 */
package com.ixdalix.footballife.adapter.recycler

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.NewsPicture
import com.ixdalix.footballife.util.extension.loadImage
import com.ixdalix.footballife.util.extension.setTextFromHtml

class NewsDetailsImageGalleryAdapter(
    private var newsPictureList: List<NewsPicture>
) : RecyclerView.Adapter<NewsDetailsImageGalleryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivNewsDetailsGalleryImage: ImageView = view.findViewById(R.id.ivNewsDetailsGalleryImage)
        private val tvNewsDetailsGalleryContent: TextView = view.findViewById(R.id.tvNewsDetailsGalleryDescription)
        private val viewNewsDetailsGalleryDescriptionBackground: View = view.findViewById(R.id.viewNewsDetailsGalleryDescriptionBackground)

        /**
         * Every branch sets both the image and the visibility of the description views, so nothing
         * carries over from the picture this holder showed before.
         */
        fun bind(newsPicture: NewsPicture) {
            // An empty URL shows the placeholder drawable instead of loading.
            if (newsPicture.imgUrl.isNotEmpty())
                ivNewsDetailsGalleryImage.loadImage(newsPicture.imgUrl)
            else
                ivNewsDetailsGalleryImage.setImageResource(R.drawable.img_placeholder)

            // A null or empty description hides the text and its background together.
            if (newsPicture.description == null || newsPicture.description!!.isEmpty()) {
                tvNewsDetailsGalleryContent.visibility = View.GONE
                viewNewsDetailsGalleryDescriptionBackground.visibility = View.GONE
            } else {
                tvNewsDetailsGalleryContent.setTextFromHtml(newsPicture.description!!)
                // ScrollingMovementMethod lets a long description scroll inside its TextView, and
                // scrollTo(0, 0) clears any offset left from an earlier picture.
                tvNewsDetailsGalleryContent.movementMethod = ScrollingMovementMethod()
                tvNewsDetailsGalleryContent.scrollTo(0, 0)

                tvNewsDetailsGalleryContent.visibility = View.VISIBLE
                viewNewsDetailsGalleryDescriptionBackground.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_news_details_gallery_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(newsPictureList[position])
    }

    override fun getItemCount(): Int {
        return newsPictureList.size
    }

    /**
     * The id is the position itself, so an item's id changes whenever its place in the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
