/*
 * Defines one view holder per row kind of the My Team list. Each holder wraps a generated view
 * binding and has a bind method that takes the matching MyTeamRecyclerViewItem subtype. Because
 * the base class is sealed, an adapter can match holders exhaustively with when and call the bind
 * whose parameter fits. Each bind passes the item's fields to a single custom view inside the
 * binding.
 */
package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ixdalix.footballife.databinding.RowItemMyteamAnnouncementBinding
import com.ixdalix.footballife.databinding.RowItemMyteamAppVersionBinding
import com.ixdalix.footballife.databinding.RowItemMyteamBestPlayerBinding
import com.ixdalix.footballife.databinding.RowItemMyteamCardTitleBinding
import com.ixdalix.footballife.databinding.RowItemMyteamNewsSliderBinding
import com.ixdalix.footballife.databinding.RowItemMyteamNextEventBinding
import com.ixdalix.footballife.databinding.RowItemMyteamPerformanceBinding
import com.ixdalix.footballife.databinding.RowItemMyteamStandingsBinding
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem

/**
 * Hands binding.root to RecyclerView.ViewHolder, so itemView is the inflated layout root. Each
 * subclass keeps its own typed binding to reach that root's child view.
 */
sealed class MyTeamRecyclerViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Declared as an instance property, so every holder object carries its own copy of this
     * string.
     */
    val TAG = "MyTeamRecyclerViewHolder"

    class AppVersionHolder(private val binding: RowItemMyteamAppVersionBinding)
        : MyTeamRecyclerViewHolder(binding) {

        /**
         * The app version goes straight to the update view, which decides how to present it.
         */
        fun bind(appVersionItem: MyTeamRecyclerViewItem.AppVersionItem) {
            binding.uavRowUpdateAvailable
                .setAppVersion(appVersionItem.appVersion)
        }
    }

    class MyTeamCardTitleHolder(private val binding: RowItemMyteamCardTitleBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(myTeamCardTitleItem: MyTeamRecyclerViewItem.CardTitleItem) {
            binding.myctvRowMyTeamCardTitle
                .setTitle(myTeamCardTitleItem.title)
        }
    }

    class MyTeamPerformanceHolder(private val binding: RowItemMyteamPerformanceBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(myTeamPerformanceItem: MyTeamRecyclerViewItem.PerformanceItem) {
            binding.mtpvRowMyTeamPerformance
                .setPerformance(myTeamPerformanceItem.performance)
        }
    }

    class MyTeamStandingsHolder(private val binding: RowItemMyteamStandingsBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(myTeamStandingsItem: MyTeamRecyclerViewItem.StandingsItem) {
            // The team id and tournament name travel with the standings list, so the view gets all
            // three in one call.
            binding.mtsvRowMyTeamStandings
                .setMyTeamStandings(myTeamStandingsItem.myTeamStandings,
                    myTeamStandingsItem.ssTeamId,
                    myTeamStandingsItem.uniqueTournamentName)
        }
    }

    class BestPlayerHolder(private val binding: RowItemMyteamBestPlayerBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(bestPlayer: MyTeamRecyclerViewItem.BestPlayerItem) {
            binding.bpvMyTeamBestPlayer
                .setPlayer(bestPlayer.player)
        }
    }

    class MyTeamNextEventHolder(private val binding: RowItemMyteamNextEventBinding)
        : MyTeamRecyclerViewHolder(binding) {

        /**
         * The event and the graph are each applied only when non-null. A null one leaves whatever
         * this recycled view last showed, while the hide-title flag is set on every bind.
         */
        fun bind(myTeamNextEventHolder: MyTeamRecyclerViewItem.NextEventItem) {
            myTeamNextEventHolder.ssEvent?.let {
                binding.myneRowMyTeamNextEvent.setEvent(it)
            }
            myTeamNextEventHolder.eventGraph?.let {
                binding.myneRowMyTeamNextEvent.loadLiveGraph(it)
            }

            val hideCardTitle = myTeamNextEventHolder.hideCardTitle
            binding.myneRowMyTeamNextEvent.setHideCardTitle(hideCardTitle)
        }
    }

    class MyTeamNewsSliderHolder(private val binding: RowItemMyteamNewsSliderBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(myTeamNewsSliderItem: MyTeamRecyclerViewItem.NewsSliderItem) {
            // The team id and refreshing flag are passed with the news list, so the slider can
            // reflect a refresh in progress.
            binding.mynsRowMyTeamNewsSlider
                .setNewsList(myTeamNewsSliderItem.news,
                    myTeamNewsSliderItem.ssTeamId,
                    myTeamNewsSliderItem.isRefreshing)
        }
    }

    class AnnouncementHolder(private val binding: RowItemMyteamAnnouncementBinding)
        : MyTeamRecyclerViewHolder(binding) {

        fun bind(announcementItem: MyTeamRecyclerViewItem.AnnouncementItem) {
            binding.avRowAnnouncement.setAnnouncement(announcementItem.announcement)
        }
    }

}
