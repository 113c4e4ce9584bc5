/*
 * Shows a match's substitutes for both teams as one vertical list inside a card. The constructor
 * inflates the layout and caches the card and list in a holder. A caller then passes both benches
 * and the event to setSubstitutes, which stores them and rebuilds the list. Rows always come in a
 * fixed order: home team header, home players, away team header, away players. Each rebuild feeds
 * them to a new adapter.
 */
package com.ixdalix.footballife.ui.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.LineupSubstitutePlayerAdapter
import com.ixdalix.footballife.adapter.recycler.LineupSubstitutePlayerRecyclerViewItem
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer

class LineupSubstitutesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Caches the card and list found after inflation so setValues need not look them up again;
     * both stay unset in edit mode.
     */
    private class ViewHolder {
        lateinit var cstLineupSubstitutesContainer: CardView
        lateinit var cstLineupSubstitutesItems: RecyclerView
    }

    private val TAG = "LineupSubstitutesView"

    private lateinit var holder: ViewHolder

    private var mSubstitutesHome: List<SSLineupPlayer>? = null
    private var mSubstitutesAway: List<SSLineupPlayer>? = null
    private var mSSEvent: SSEvent? = null
    private var mHomeTeamName: String? = null
    private var mAwayTeamName: String? = null
    private var mHomeTeamId: Long? = null
    private var mAwayTeamId: Long? = null

    init {
        initializeView()
    }

    /**
     * Initializes the view to reference the class layout.
     */
    private fun initializeView() {
        // Inflating with this view as root attaches the layout's views directly under this
        // LinearLayout.
        val inflater = getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_lineup_substitutes_view, this)

        holder = ViewHolder()
        // In the layout editor the lookups are skipped, so the holder fields stay uninitialized
        // and setSubstitutes must only be called at runtime.
        if (this.isInEditMode) {
            return
        }
        holder.cstLineupSubstitutesContainer = this.findViewById(R.id.cstLineupSubstitutesContainer) as CardView
        holder.cstLineupSubstitutesItems = this.findViewById(R.id.cstLineupSubstitutesItems) as RecyclerView
    }

    /**
     * Stores both benches and the event, copying each team's name and id out of it, then rebuilds
     * the list right away; a later call replaces all earlier data.
     */
    fun setSubstitutes(homeSubstitutes: List<SSLineupPlayer>, awaySubstitutes: List<SSLineupPlayer>, ssEvent: SSEvent) {
        mSubstitutesHome = homeSubstitutes
        mSubstitutesAway = awaySubstitutes
        mSSEvent = ssEvent
        mHomeTeamName = ssEvent.homeTeam.name
        mHomeTeamId = ssEvent.homeTeam.id
        mAwayTeamName = ssEvent.awayTeam.name
        mAwayTeamId = ssEvent.awayTeam.id
        setValues()
    }

    /**
     * Fills the list with the home and away teams and their substitutes and shows the container.
     */
    private fun setValues() {

        // Both lists are null only until setSubstitutes has run, and then nothing is built.
        if (mSubstitutesHome == null  &&  mSubstitutesAway == null) return

        // Worked example: 2 home and 3 away substitutes give 2 team headers plus 5 player rows, 7
        // items in all.
        val items = ArrayList<LineupSubstitutePlayerRecyclerViewItem>()

        // Add home team name
        mSSEvent?.let {
            items.add(LineupSubstitutePlayerRecyclerViewItem.HomeTeam(it.homeTeam))
        }

        mSubstitutesHome?.let {
            for (player in it) {
                items.add(LineupSubstitutePlayerRecyclerViewItem.HomePlayer(player))
            }
        }

        // Add away team name
        mSSEvent?.let {
            items.add(LineupSubstitutePlayerRecyclerViewItem.AwayTeam(it.awayTeam))
        }

        mSubstitutesAway?.let {
            for (player in it) {
                items.add(LineupSubstitutePlayerRecyclerViewItem.AwayPlayer(player))
            }
        }

        // A new adapter and layout manager are attached on every call, so the list shows only the
        // latest data.
        val adapter = LineupSubstitutePlayerAdapter()
        adapter.items = items

        val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        holder.cstLineupSubstitutesItems.layoutManager = layoutManager
        holder.cstLineupSubstitutesItems.adapter = adapter

        // The card is made visible only after the list has its adapter.
        holder.cstLineupSubstitutesContainer.visibility = View.VISIBLE
    }
}
