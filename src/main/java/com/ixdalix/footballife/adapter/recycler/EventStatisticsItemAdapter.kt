package com.ixdalix.footballife.adapter.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsItem
import com.ixdalix.footballife.ui.eventstatistics.EventStatisticsItemView

/**
 * The match statistics item adapter for Recycler View. Every row is an EventStatisticsItemView
 * with the home and away values of one statistic.
 *
 * @property items the list of statistics items of one group
 */
class EventStatisticsItemAdapter(
    var items: List<SSEventStatisticsItem>
) : RecyclerView.Adapter<EventStatisticsItemAdapter.ViewHolder>() {

    /**
     * Each statistic row spans the list width; its height follows the content of the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val eventStatisticsItemView = EventStatisticsItemView(parent.context)
        eventStatisticsItemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(eventStatisticsItemView)
    }

    /**
     * items is read at bind time, so a list assigned to items is used from the next bind on.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the position, not tied to a statistic.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class ViewHolder(private val eventStatisticsItemView: EventStatisticsItemView) :
        RecyclerView.ViewHolder(eventStatisticsItemView) {

        fun bind(eventStatisticsItem: SSEventStatisticsItem) {
            eventStatisticsItemView.setEventStatisticsItem(eventStatisticsItem)
        }
    }
}
