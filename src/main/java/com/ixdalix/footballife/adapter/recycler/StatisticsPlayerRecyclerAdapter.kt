/*
 * Shows a list of top players for one chosen statistic, one row per SSTopPlayer.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its four views once.
 * onBindViewHolder passes the item at that position, together with the adapter-wide
 * statisticsType, to bind, which fills in the value, name, team name and image. Both items and
 * statisticsType are public vars that can be replaced, but this adapter never notifies the
 * RecyclerView when they change.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayer
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.enums.SSTopPlayerStatisticsType
import com.ixdalix.footballife.util.extension.getPlayerName
import com.ixdalix.footballife.util.extension.loadPlayerImage

/**
 * The type Statistics player recycler adapter.
 *
 * @property items the list of player
 * @property statisticsType the type of the statistics
 */
class StatisticsPlayerRecyclerAdapter(
    var items: List<SSTopPlayer>,
    var statisticsType: SSTopPlayerStatisticsType
) :
    RecyclerView.Adapter<StatisticsPlayerRecyclerAdapter.ViewHolder>() {

    /**
     * Ids are just positions, so an id names a row by its place in the list, not by the player.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_statistics_player, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every row shares the same statisticsType, so changing it changes which number every row
        // shows the next time it is bound.
        holder.bind(items[position], statisticsType)
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvStatisticsPlayerValue: TextView =
            view.findViewById(R.id.tvStatisticsPlayerValue)
        private val tvStatisticsPlayerImage: AppCompatImageView =
            view.findViewById(R.id.tvStatisticsPlayerImage)
        private val tvStatisticsPlayerName: TextView = view.findViewById(R.id.tvStatisticsPlayerName)
        private val tvStatisticsPlayerTeamName: TextView =
            view.findViewById(R.id.tvStatisticsPlayerTeamName)

        fun bind(topPlayer: SSTopPlayer, statisticsType: SSTopPlayerStatisticsType) {

            val stats = topPlayer.statistics
            // The when is used as an expression, so it must cover every statistic type. It picks
            // the matching nullable count, and a missing count shows "-": with ASSISTS, null
            // assists give "-" and 3 assists give "3".
            tvStatisticsPlayerValue.text = when (statisticsType) {
                SSTopPlayerStatisticsType.GOALS -> stats.goals?.toString() ?: "-"
                SSTopPlayerStatisticsType.ASSISTS -> stats.assists?.toString() ?: "-"
                SSTopPlayerStatisticsType.YELLOW_CARDS -> stats.yellowCards?.toString() ?: "-"
                SSTopPlayerStatisticsType.RED_CARDS -> stats.redCards?.toString() ?: "-"
            }

            tvStatisticsPlayerName.text = topPlayer.player.getPlayerName()
            // The team name comes from Prefs, given the row's context, the team id and the team's
            // own name, rather than straight from topPlayer.team.name.
            tvStatisticsPlayerTeamName.text =
                Prefs.getTeamName(
                    tvStatisticsPlayerName.context,
                    topPlayer.team.id,
                    topPlayer.team.name
                )
            // The image is requested by player id alone, so each rebind of a recycled holder asks
            // for the new player's image.
            tvStatisticsPlayerImage.loadPlayerImage(topPlayer.player.id)

        }

    }
}
