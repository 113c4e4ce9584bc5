/*
 * Lists standings rows, each drawn by a StandingsView. Tapping a row opens the team details
 * activity for that row's team. The rounded-background flag is set once at construction and passed
 * to every row on each bind.
 */
package com.ixdalix.footballife.adapter.recycler

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.TeamDetailsActivity
import com.ixdalix.footballife.dto.ss.standings.SSStandingRow
import com.ixdalix.footballife.ui.StandingsView

class StandingsRecyclerAdapter(
    private var items: List<SSStandingRow>,
    private var mIsRoundedBackgroundEnabled: Boolean = false
) : RecyclerView.Adapter<StandingsRecyclerAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_standings, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The stored flag is always passed explicitly, so the default on bind's parameter does not
        // apply to calls from this adapter.
        holder.bind(
            standingsRow = items[position],
            isRoundedBackgroundEnabled = mIsRoundedBackgroundEnabled
        )
    }

    override fun getItemCount(): Int = items.size
    /**
     * The id is the position. setHasStableIds is not called, so this id is not used as a stable
     * id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val svRowStandings: StandingsView = view.findViewById(R.id.svRowStandings)

        fun bind(
            standingsRow: SSStandingRow,
            isRoundedBackgroundEnabled: Boolean = false
        ) {
            svRowStandings.setStandingsRow(
                standingsRow = standingsRow,
                isRoundedBackgroundEnabled = isRoundedBackgroundEnabled
            )

            // The listener is reset on each bind, so it captures this row's team. The team id goes
            // into the extras as a Long under "ss-team-id", and the name goes under "team-name".
            svRowStandings.setOnClickListener {
                val bundle = Bundle()
                bundle.putLong("ss-team-id", standingsRow.team.id)
                bundle.putString("team-name", standingsRow.team.name)
                val intent = Intent(it.context, TeamDetailsActivity::class.java)
                intent.putExtras(bundle)
                it.context.startActivity(intent)
            }
        }
    }
}
