package com.ixdalix.footballife.adapter.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.ui.EventH2HItemView

/**
 * The head-to-head adapter for Recycler View. Every row is an EventH2HItemView, which shows the
 * part that matches the item type.
 *
 * @property items the list of head-to-head items
 */
class EventH2HItemAdapter(
    var items: List<EventH2HItem>
) : RecyclerView.Adapter<EventH2HItemAdapter.ViewHolder>() {

    /**
     * Rows are built in code, so their layout params are set here: full list width, height from
     * content. Without them RecyclerView applies its default params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val eventH2HItemView = EventH2HItemView(parent.context)
        eventH2HItemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(eventH2HItemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the position, so it names a row place, not a particular item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class ViewHolder(private val eventH2HItemView: EventH2HItemView) :
        RecyclerView.ViewHolder(eventH2HItemView) {

        fun bind(eventH2HItem: EventH2HItem) {
            eventH2HItemView.setEventH2HItem(eventH2HItem)
        }
    }
}
