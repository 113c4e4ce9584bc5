/*
 * Binds a news gallery's pictures to NewsGalleryPictureView rows, pairing each picture with its
 * place in the gallery. The constructor copies the given list once into NewsGalleryItem wrappers.
 * After that the adapter reads only items, so pictures later added to or removed from the passed
 * list are not shown.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.NewsGalleryItem
import com.ixdalix.footballife.dto.app.NewsPicture
import com.ixdalix.footballife.ui.NewsGalleryPictureView

class NewsGalleryPictureAdapter(
    newsPictureList: List<NewsPicture>
) : RecyclerView.Adapter<NewsGalleryPictureAdapter.ViewHolder>() {

    val tag = "NewsGalleryPicAdapter"

    private var items: MutableList<NewsGalleryItem> = mutableListOf()

    // Wraps each picture with its 1-based position and the total item count
    init {
        // For three pictures this gives (p0, 1, 3), (p1, 2, 3) and (p2, 3, 3). An empty list
        // leaves items empty and the adapter shows no rows.
        val totalItemCount: Int = newsPictureList.size
        newsPictureList.forEachIndexed { index, newsPicture ->
            items.add(NewsGalleryItem(newsPicture, index + 1, totalItemCount))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ngpvNewsGalleryPicture: NewsGalleryPictureView =
            view.findViewById(R.id.ngpvNewsGalleryPicture)

        fun bind(newsGalleryItem: NewsGalleryItem) {
            ngpvNewsGalleryPicture.setNewsGalleryItem(newsGalleryItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_item_news_gallery_picture, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding reads the prebuilt wrapper, so no position arithmetic happens at bind time.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The position is returned as the id, matching the fixed order built in init.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
