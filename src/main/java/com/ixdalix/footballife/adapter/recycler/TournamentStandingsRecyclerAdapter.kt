/*
 * Shows a list of standings by handing each SSStandings to the TournamentStandingsView in its row.
 * The adapter inflates the row layout, the ViewHolder caches that view, and bind passes the whole
 * object on for the view to render. ssStandingsList is a public var that can be replaced, and this
 * class makes no notify call when it is.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.standings.SSStandings
import com.ixdalix.footballife.ui.TournamentStandingsView

/**
 * The type Tournament standings recycler adapter.
 *
 * @property ssStandingsList the list of standings
 */
class TournamentStandingsRecyclerAdapter(var ssStandingsList: List<SSStandings>) :
    RecyclerView.Adapter<TournamentStandingsRecyclerAdapter.ViewHolder>() {

    /**
     * Ids come from each standing's own id converted to Long, not from its position. Stable ids
     * are not switched on in this class.
     */
    override fun getItemId(position: Int) = ssStandingsList[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_tournament_standings, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(ssStandingsList[position])
    }

    override fun getItemCount() = ssStandingsList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tsvTournamentStandings: TournamentStandingsView =
            view.findViewById(R.id.tsvTournamentStandings)

        /**
         * Rendering rests entirely on setStandings, so every rebind must fully replace the
         * previous standings shown.
         */
        fun bind(ssStandings: SSStandings) {
            (tsvTournamentStandings).setStandings(ssStandings)
        }

    }
}
