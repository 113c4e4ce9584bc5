package com.ixdalix.footballife.adapter.recycler

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.activity.NewsDetailsActivity
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.ui.EventMediaView

/**
 * The news adapter for Recycler View, used for the match media tab and the news list. Every row is
 * an EventMediaView; a tap opens the news details screen.
 *
 * @property items the list of news
 * @property isMatchMedia true when the news belong to a match (media tab)
 */
class EventMediaAdapter(
    newsList: List<News>,
    private val isMatchMedia: Boolean = true
) : RecyclerView.Adapter<EventMediaAdapter.ViewHolder>() {

    /**
     * A private copy, so changes to the caller's list never reach the adapter.
     */
    private val items = mutableListOf<News>()

    init {
        items.addAll(newsList)
    }

    /**
     * Appends and notifies only the new range: 10 items plus 5 new reports positions 10 to 14 as
     * inserted. An empty list notifies a range of 0.
     */
    fun addItems(newItems: List<News>) {
        val size = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(size, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val eventMediaView = EventMediaView(parent.context)
        eventMediaView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The flag goes to every holder so a tap can pass it on.
        return ViewHolder(eventMediaView, isMatchMedia)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = position.toLong()

    class ViewHolder(private val eventMediaView: EventMediaView, private val isMatchMedia: Boolean) :
        RecyclerView.ViewHolder(eventMediaView) {

        fun bind(news: News) {
            eventMediaView.setNews(news)
            // The detail screen receives the id and title under the keys the news slider uses.
            eventMediaView.setOnClickListener {
                // The listener captures the news of this bind; rebinding a recycled view sets a
                // new listener, so a tap opens the news currently shown.
                val intent = Intent(it.context, NewsDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putLong("news_id", news.id)
                bundle.putString("news_title", news.title)
                bundle.putBoolean("is_match_media", isMatchMedia)
                intent.putExtras(bundle)
                it.context.startActivity(intent)
            }
        }
    }
}
