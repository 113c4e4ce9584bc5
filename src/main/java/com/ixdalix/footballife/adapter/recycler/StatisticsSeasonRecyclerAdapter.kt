/*
 * Lists season info as name and value text pairs, one row per SSSeasonInfoItem. The adapter
 * inflates each row, the ViewHolder caches its two TextViews, and bind copies the item's name and
 * value into them unchanged.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.statistics.SSSeasonInfoItem

/**
 * The type Statistics season recycler adapter.
 *
 * @property items the list of season info item
 */
class StatisticsSeasonRecyclerAdapter(var items: List<SSSeasonInfoItem>) :
    RecyclerView.Adapter<StatisticsSeasonRecyclerAdapter.ViewHolder>() {

    /**
     * Ids equal positions, so an id does not follow its item if the list is reordered.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_statistics_season_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvStatisticsSeasonInfoValue: TextView =
            view.findViewById(R.id.tvStatisticsSeasonInfoValue)

        private val tvStatisticsSeasonInfoName: TextView =
            view.findViewById(R.id.tvStatisticsSeasonInfoName)

        /**
         * Both texts are set on every bind, so a recycled row keeps no text from its previous
         * item.
         */
        fun bind(seasonInfoItem: SSSeasonInfoItem) {
            tvStatisticsSeasonInfoName.text = seasonInfoItem.name
            tvStatisticsSeasonInfoValue.text = seasonInfoItem.value

        }
    }
}
