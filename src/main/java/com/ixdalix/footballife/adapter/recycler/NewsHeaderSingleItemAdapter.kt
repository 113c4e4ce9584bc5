/*
 * Shows one row: a news header built from the News given at construction. Every bind passes that
 * same News to the row's header view.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.ui.NewsHeaderView

class NewsHeaderSingleItemAdapter(
    val news: News,
) : RecyclerView.Adapter<NewsHeaderSingleItemAdapter.ViewHolder>() {
    companion object {
        /**
         * The count is fixed at one, so only position 0 is ever bound.
         */
        private const val ITEM_COUNT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_news_header, parent, false)
    )

    override fun getItemCount() = ITEM_COUNT

    /**
     * The position is ignored; the stored News is the only data this adapter binds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            news = news
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nhvNewsHeader: NewsHeaderView = view.findViewById(R.id.nhvNewsHeader)

        fun bind(news: News) {
            nhvNewsHeader.setNewsHeader(news)
        }
    }
}
