/*
 * Shows a mixed list of card rows in a RecyclerView, one row per MyTeamRecyclerViewItem held in
 * items. getItemViewType maps each item's subtype to one of the integer codes below,
 * onCreateViewHolder inflates the matching row binding for that code, and onBindViewHolder casts
 * the item back to the subtype its holder expects. The update methods change fields on item
 * objects already in the list and then refresh one position, instead of replacing the list.
 * nextEventPosition is a cached index shared by these methods: a search or a bind fills it, and
 * replacing the list or removing a row clears it.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.databinding.RowItemMyteamAnnouncementBinding
import com.ixdalix.footballife.databinding.RowItemMyteamAppVersionBinding
import com.ixdalix.footballife.databinding.RowItemMyteamBestPlayerBinding
import com.ixdalix.footballife.databinding.RowItemMyteamCardTitleBinding
import com.ixdalix.footballife.databinding.RowItemMyteamNewsSliderBinding
import com.ixdalix.footballife.databinding.RowItemMyteamNextEventBinding
import com.ixdalix.footballife.databinding.RowItemMyteamPerformanceBinding
import com.ixdalix.footballife.databinding.RowItemMyteamStandingsBinding
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventGraph

class MyTeamRecyclerViewAdapter() :
    RecyclerView.Adapter<MyTeamRecyclerViewHolder>() {

    /**
     * View type codes returned by getItemViewType. Each code must be distinct and must have its
     * own branch in onCreateViewHolder, or creating the row throws.
     */
    companion object {
        const val ITEM_TYPE_APP_VERSION_UPDATE_AVAILABLE = 1
        const val ITEM_TYPE_ANNOUNCEMENT = 2
        const val ITEM_TYPE_STANDINGS = 3
        const val ITEM_TYPE_NEWS_SLIDER = 4
        const val ITEM_TYPE_NEXT_EVENT = 5
        const val ITEM_TYPE_PERFORMANCE = 6
        const val ITEM_TYPE_BEST_PLAYER = 7
        const val ITEM_TYPE_CARD_TITLE = 8
    }

    /**
     * -1 means the next-event row has not been found yet. It is filled by a search or by binding,
     * and is reset when items is replaced.
     */
    var nextEventPosition: Int = -1

    /**
     * Replacing the whole list redraws every row, because no per-item diff is computed.
     */
    var items: List<MyTeamRecyclerViewItem> = ArrayList()
        set(value) {
            field = value
            // The old cached index could point at a different row in the new list, so it is
            // cleared and found again on the next update or bind.
            nextEventPosition = -1
            notifyDataSetChanged()
        }

    /**
     * Removes the first AppVersionItem, if there is one. The cast means the list behind items must
     * be mutable at runtime, such as the default ArrayList.
     */
    fun removeUpdateAvailable() {
        items.forEachIndexed { position, item ->
            if (item is MyTeamRecyclerViewItem.AppVersionItem) {
                (items as MutableList).removeAt(position)
                // Removing a row shifts every later row up by one, so the cached next-event index
                // may now be off by one. For example, a next-event row at index 4 moves to 3 when
                // index 1 is removed.
                nextEventPosition = -1
                notifyItemRemoved(position)
                // Returning right after the removal stops the loop from walking on over the
                // shifted list.
                return
            }
        }
    }

    /**
     * Puts the news list, team id and refreshing flag on the first NewsSliderItem found. If no
     * such item exists, the method does nothing.
     */
    fun updateTeamNews(newsList: List<News>, ssTeamId: Long, isRefreshing: Boolean = false) {
        items.forEachIndexed { position, item ->
            if (item is MyTeamRecyclerViewItem.NewsSliderItem) {
                (items[position] as MyTeamRecyclerViewItem.NewsSliderItem).news = newsList
                (items[position] as MyTeamRecyclerViewItem.NewsSliderItem).ssTeamId = ssTeamId
                (items[position] as MyTeamRecyclerViewItem.NewsSliderItem).isRefreshing = isRefreshing
                // Rebinds only this row, so the slider holder can redraw from the updated fields.
                notifyItemChanged(position)
                return
            }
        }
    }

    /**
     * Sets the event on the next-event row if ssEvent is non-null. Otherwise it sets
     * hideCardTitle, but only when that flag is true.
     */
    fun updateNextEventDetails(ssEvent: SSEvent?, hideCardTitle: Boolean = false) {
        if (nextEventPosition < 0) {
            // This search has no break, so with several NextEventItem rows the last one wins. For
            // example, rows at 3 and 6 give 6.
            items.forEachIndexed { position, item ->
                if (item is MyTeamRecyclerViewItem.NextEventItem) {
                    nextEventPosition = position
                }
            }
        }
        // If the list holds no NextEventItem, the index stays at -1 and nothing is changed or
        // refreshed.
        if (nextEventPosition >= 0) {
            if (ssEvent != null) {
                (items[nextEventPosition] as MyTeamRecyclerViewItem.NextEventItem).ssEvent = ssEvent
            } else if (hideCardTitle) {
                (items[nextEventPosition] as MyTeamRecyclerViewItem.NextEventItem).hideCardTitle = true
            }
            // This refresh runs even when ssEvent is null and hideCardTitle is false, which
            // rebinds the row unchanged.
            notifyItemChanged(nextEventPosition)
        }
    }

    /**
     * Attaches the live graph to the next-event row. Unlike the search in updateNextEventDetails,
     * this one stops at the first match, so rows at 3 and 6 give 3.
     */
    fun updateNextEventLiveGraph(ssEventGraph: SSEventGraph) {
        if (nextEventPosition < 0) {
            for (position in items.indices) {
                if (items[position] is MyTeamRecyclerViewItem.NextEventItem) {
                    nextEventPosition = position
                    break
                }
            }
        }
        if (nextEventPosition >= 0) {
            (items[nextEventPosition] as MyTeamRecyclerViewItem.NextEventItem).eventGraph = ssEventGraph
            // Only this row is rebound, so the other cards keep their state while the live graph
            // changes.
            notifyItemChanged(nextEventPosition)
        }
    }

    /**
     * viewType is a code from getItemViewType. Every branch inflates with attachToParent set to
     * false, because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTeamRecyclerViewHolder {
        return when (viewType) {
            ITEM_TYPE_APP_VERSION_UPDATE_AVAILABLE -> {
                val binding =
                    RowItemMyteamAppVersionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.AppVersionHolder(binding)
            }
            ITEM_TYPE_ANNOUNCEMENT -> {
                val binding =
                    RowItemMyteamAnnouncementBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.AnnouncementHolder(binding)
            }
            ITEM_TYPE_STANDINGS -> {
                val binding =
                    RowItemMyteamStandingsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.MyTeamStandingsHolder(binding)
            }
            ITEM_TYPE_NEWS_SLIDER -> {
                val binding =
                    RowItemMyteamNewsSliderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.MyTeamNewsSliderHolder(binding)
            }
            ITEM_TYPE_NEXT_EVENT -> {
                val binding =
                    RowItemMyteamNextEventBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.MyTeamNextEventHolder(binding)
            }
            ITEM_TYPE_PERFORMANCE -> {
                val binding =
                    RowItemMyteamPerformanceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.MyTeamPerformanceHolder(binding)
            }
            ITEM_TYPE_BEST_PLAYER -> {
                val binding =
                    RowItemMyteamBestPlayerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.BestPlayerHolder(binding)
            }
            ITEM_TYPE_CARD_TITLE -> {
                val binding =
                    RowItemMyteamCardTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                MyTeamRecyclerViewHolder.MyTeamCardTitleHolder(binding)
            }
            else -> throw IllegalArgumentException("")
        }
    }

    /**
     * Each cast depends on getItemViewType and onCreateViewHolder pairing the same subtype with
     * the same holder. If the two disagree, the cast fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: MyTeamRecyclerViewHolder, position: Int) {
        when (holder) {
            is MyTeamRecyclerViewHolder.AppVersionHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.AppVersionItem)
            }

            is MyTeamRecyclerViewHolder.AnnouncementHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.AnnouncementItem)
            }

            is MyTeamRecyclerViewHolder.MyTeamStandingsHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.StandingsItem)
            }

            is MyTeamRecyclerViewHolder.MyTeamNewsSliderHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.NewsSliderItem)
            }

            is MyTeamRecyclerViewHolder.MyTeamNextEventHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.NextEventItem)
                // Binding records where the next-event row is, so the later update methods can
                // skip their search.
                nextEventPosition = position
            }

            is MyTeamRecyclerViewHolder.MyTeamPerformanceHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.PerformanceItem)
            }

            is MyTeamRecyclerViewHolder.BestPlayerHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.BestPlayerItem)
            }

            is MyTeamRecyclerViewHolder.MyTeamCardTitleHolder -> {
                holder.bind(items[position] as MyTeamRecyclerViewItem.CardTitleItem)
            }
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * The when has no else branch, so every MyTeamRecyclerViewItem subtype must be listed here for
     * the code to compile.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is MyTeamRecyclerViewItem.AppVersionItem -> ITEM_TYPE_APP_VERSION_UPDATE_AVAILABLE
            is MyTeamRecyclerViewItem.AnnouncementItem -> ITEM_TYPE_ANNOUNCEMENT
            is MyTeamRecyclerViewItem.StandingsItem -> ITEM_TYPE_STANDINGS
            is MyTeamRecyclerViewItem.NewsSliderItem -> ITEM_TYPE_NEWS_SLIDER
            is MyTeamRecyclerViewItem.NextEventItem -> ITEM_TYPE_NEXT_EVENT
            is MyTeamRecyclerViewItem.PerformanceItem -> ITEM_TYPE_PERFORMANCE
            is MyTeamRecyclerViewItem.BestPlayerItem -> ITEM_TYPE_BEST_PLAYER
            is MyTeamRecyclerViewItem.CardTitleItem -> ITEM_TYPE_CARD_TITLE
        }
    }

    /**
     * Scans the list afresh instead of using nextEventPosition, and returns the ssEventId of the
     * first NextEventItem. It returns null when there is no such item.
     */
    fun getNextSSEventId() = (items.firstOrNull { it is MyTeamRecyclerViewItem.NextEventItem } as? MyTeamRecyclerViewItem.NextEventItem)?.ssEventId


}
