/*
 * Feeds a news slider from a list padded at both ends with copies of the opposite end's item. Each
 * row shows either an event image or a loaded thumbnail, plus the title. Tapping a row opens the
 * details activity with that news item's id and title.
 */
package com.ixdalix.footballife.adapter.recycler

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.NewsDetailsActivity
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.ui.EventImageView
import com.ixdalix.footballife.util.extension.loadImage

class NewsSliderAdapter(
    newsList: List<News>
) : RecyclerView.Adapter<NewsSliderAdapter.ViewHolder>() {

    /**
     * For [A, B, C] this gives [C, A, B, C, A], so getItemCount returns 5. A single item [A] gives
     * [A, A, A]. An empty list throws NoSuchElementException from last() during construction.
     */
    private var items: List<News> = listOf(newsList.last()) + newsList + listOf(newsList.first())

    init {
        // This runs in init because RecyclerView rejects setHasStableIds once an observer is
        // registered. The ids come from getItemId below.
        setHasStableIds(true)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_myteam_news_slider, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }


    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun getItemCount(): Int = items.size


    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {


        private val rlMyTeamNewsSliderContainer = view.findViewById<RelativeLayout>(R.id.rlMyTeamNewsSliderContainer)
        private val cstMyTeamNewsSliderEventImage = view.findViewById<EventImageView>(R.id.cstMyTeamNewsSliderEventImage)
        private val ivMyTeamNewsSliderThumbnail = view.findViewById<ImageView>(R.id.ivMyTeamNewsSliderThumbnail)
        private val tvMyTeamNewsSliderTitle = view.findViewById<TextView>(R.id.tvMyTeamNewsSliderTitle)






        fun bind(news: News) {
            // An event image takes priority over the thumbnail. Each branch sets the visibility of
            // both views, so a recycled holder never keeps the other branch's view showing.
            if (news.eventImage != null) {
                cstMyTeamNewsSliderEventImage.setEventImage(
                    eventImage = news.eventImage!!,
                    isInAdapter = true
                )
                cstMyTeamNewsSliderEventImage.visibility = View.VISIBLE
                ivMyTeamNewsSliderThumbnail.visibility = View.GONE
            } else {
                ivMyTeamNewsSliderThumbnail.loadImage(news.imgUrl)
                cstMyTeamNewsSliderEventImage.visibility = View.GONE
                ivMyTeamNewsSliderThumbnail.visibility = View.VISIBLE
            }
            tvMyTeamNewsSliderTitle.text = news.title
            // The listener is replaced on each bind, so it captures the News currently shown. The
            // details activity receives the id as a Long under "news_id" and the title under
            // "news_title".
            rlMyTeamNewsSliderContainer.setOnClickListener {
                val intent = Intent(it.context, NewsDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putLong("news_id", news.id)
                bundle.putString("news_title", news.title)
                intent.putExtras(bundle)
                it.context.startActivity(intent)
            }

        }
    }
}
