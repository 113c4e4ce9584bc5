package com.ixdalix.footballife.adapter.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsGroup
import com.ixdalix.footballife.ui.eventstatistics.EventStatisticsGroupView

/**
 * The match statistics group adapter for Recycler View. Every row is an EventStatisticsGroupView
 * that lists the items of one group.
 *
 * @property items the list of statistics groups of the selected period
 */
class EventStatisticsGroupAdapter(
    private var items: List<SSEventStatisticsGroup>
) : RecyclerView.Adapter<EventStatisticsGroupAdapter.ViewHolder>() {

    /**
     * Replaces all groups, e.g. when another period is selected, and redraws the list.
     */
    fun updateEventGroups(groups: List<SSEventStatisticsGroup>) {
        // The given list is kept by reference, not copied, so the groups on screen are the
        // caller's list.
        items = groups
        // Old and new groups are not compared, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Full list width and content height for each group row; a view built in code has no layout
     * params of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val eventStatisticsGroupView = EventStatisticsGroupView(parent.context)
        eventStatisticsGroupView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(eventStatisticsGroupView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    class ViewHolder(private val eventStatisticsGroupView: EventStatisticsGroupView) :
        RecyclerView.ViewHolder(eventStatisticsGroupView) {

        fun bind(eventStatisticsGroup: SSEventStatisticsGroup) {
            eventStatisticsGroupView.setEventStatisticsGroup(eventStatisticsGroup)
        }
    }
}
