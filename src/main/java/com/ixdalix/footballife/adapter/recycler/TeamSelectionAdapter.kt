/*
 * Shows teams as selectable rows and works with a SelectionTracker keyed by team id. Stable ids
 * are turned on so the tracker's Long keys, taken from getItemId, stay tied to a team rather than
 * to a position. The tracker is set from outside after construction; until then rows bind as
 * unselected and getSelected returns null. TeamSelectionItemDetailsLookup reads ItemDetails from
 * this adapter's ViewHolder so the tracker can map touches to keys.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.ui.TeamSelectionView

/**
 * The type Team selection adapter for Recycler View.
 *
 * @property items the selectable team List
 * @property tracker the tracker of Selection
 */
class TeamSelectionAdapter(teamList: List<Team>) :
    RecyclerView.Adapter<TeamSelectionAdapter.ViewHolder>() {

    private var items: List<Team> = teamList
    /**
     * Stays null until a caller attaches a tracker; onBindViewHolder and getSelected both check
     * for that.
     */
    var tracker: SelectionTracker<Long>? = null

    init {
        // Called in init, before any observer is registered, which RecyclerView requires before
        // this flag can change.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_team_selection, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The first bind resets the row to unselected. When a tracker exists, the second bind
        // overrides that with the tracker's state for this team id.
        holder.bind(items[position])
        tracker?.let {
            holder.bind(items[position], it.isSelected(getItemId(position)))
        }
    }

    /**
     * The team's id is also its selection key, so team ids must be unique for the selection to
     * pick the right team.
     */
    override fun getItemId(position: Int) = items[position].id

    override fun getItemCount() = items.size

    // use to get the Selected team
    fun getSelected(): Team? {
        // Takes the first selected key and finds the team with that id: a selection of {7} gives
        // the team whose id is 7, or null if no team matches.
        return if (tracker != null && tracker!!.hasSelection()) {
            val selectedTeamId = tracker?.selection?.first()
            items.firstOrNull { it.id == selectedTeamId }
        } else null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tsvRowTeam: TeamSelectionView = view.findViewById(R.id.tsvRowTeam)

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
            object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = absoluteAdapterPosition
                // itemId is the stable id from getItemId, which is the team's id.
                override fun getSelectionKey(): Long = itemId
                // Returning true makes every point of the row a selection hotspot.
                override fun inSelectionHotspot(e: MotionEvent): Boolean = true
            }

        fun bind(team: Team, isActivated: Boolean = false) {
            (tsvRowTeam).setTeam(team)
            (tsvRowTeam).setUserSelected(isActivated)
            // Setting activated lets state-based drawables on the row reflect the selection.
            itemView.isActivated = isActivated
        }
    }
}
