/*
 * Shows up to seven players of one side in a row by filling a fixed set of seven LineupPlayerView
 * slots from the inflated custom_lineup_player_line_view layout. The slots are looked up once when
 * the view is built and kept in a private ViewHolder. Callers pass a player list and a home flag
 * to setLineupPlayers, which stores both and rebinds at once. Each rebind first hides every slot,
 * then gives the players to the slots in list order, so slots without a player stay hidden.
 */
package com.ixdalix.footballife.ui.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer

/**
 * Lineup player line view
 */
class LineupPlayerLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // Holder
    private lateinit var holder: ViewHolder
    private val TAG = LineupPlayerLineView::class.java.simpleName

    // Attributes
    private var mLineupPlayers: List<SSLineupPlayer>? = null
    /**
     * Passed unchanged to every filled slot, so all players in this line share the same home or
     * away colours.
     */
    private var mIsHome = false

    init {
        initializeView()
    }

    /* ******************************************************************************
     * Private functions
     */

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the returned view is this view itself and the ids are searched among its children.
        val view = inflater.inflate(R.layout.custom_lineup_player_line_view, this)

        holder = ViewHolder()
        // The slots are only looked up outside the layout editor preview, so the holder's fields
        // are set only at runtime.
        if (!isInEditMode) {
            // Get the view items
            holder.cstLineupPlayerLine1 = view.findViewById(R.id.cstLineupPlayerLine1)
            holder.cstLineupPlayerLine2 = view.findViewById(R.id.cstLineupPlayerLine2)
            holder.cstLineupPlayerLine3 = view.findViewById(R.id.cstLineupPlayerLine3)
            holder.cstLineupPlayerLine4 = view.findViewById(R.id.cstLineupPlayerLine4)
            holder.cstLineupPlayerLine5 = view.findViewById(R.id.cstLineupPlayerLine5)
            holder.cstLineupPlayerLine6 = view.findViewById(R.id.cstLineupPlayerLine6)
            holder.cstLineupPlayerLine7 = view.findViewById(R.id.cstLineupPlayerLine7)
        }
    }

    private fun setValues() {
        // Until setLineupPlayers has run the list is null and nothing is bound.
        val lineupPlayers = mLineupPlayers ?: return

        // Hide all views by default
        holder.cstLineupPlayerLine1.visibility = View.GONE
        // Hiding every slot first keeps a reused view correct: after a list of five, a later list
        // of three leaves slots four and five hidden instead of showing the old players.
        holder.cstLineupPlayerLine2.visibility = View.GONE
        holder.cstLineupPlayerLine3.visibility = View.GONE
        holder.cstLineupPlayerLine4.visibility = View.GONE
        holder.cstLineupPlayerLine5.visibility = View.GONE
        holder.cstLineupPlayerLine6.visibility = View.GONE
        holder.cstLineupPlayerLine7.visibility = View.GONE

        // The position counter is 1-based, matching the slot numbers in the when branches below.
        var count = 1
        for (player in lineupPlayers) {
            // The when has no else branch, so players beyond the seventh match nothing and are
            // dropped: with nine players, slots 1 to 7 show the first seven and the last two are
            // not shown; an empty list leaves all seven slots hidden.
            when (count) {
                1 -> {
                    holder.cstLineupPlayerLine1.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine1.visibility = View.VISIBLE
                }
                2 -> {
                    holder.cstLineupPlayerLine2.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine2.visibility = View.VISIBLE
                }
                3 -> {
                    holder.cstLineupPlayerLine3.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine3.visibility = View.VISIBLE
                }
                4 -> {
                    holder.cstLineupPlayerLine4.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine4.visibility = View.VISIBLE
                }
                5 -> {
                    holder.cstLineupPlayerLine5.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine5.visibility = View.VISIBLE
                }
                6 -> {
                    holder.cstLineupPlayerLine6.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine6.visibility = View.VISIBLE
                }
                7 -> {
                    holder.cstLineupPlayerLine7.setLineupPlayer(player, mIsHome)
                    holder.cstLineupPlayerLine7.visibility = View.VISIBLE
                }
            }
            // Incremented for every player, including ones past the seventh, so later players
            // never reach a slot.
            count++
        }
    }

    /* ******************************************************************************
     * Public functions
     */

    fun setLineupPlayers(lineupPlayers: List<SSLineupPlayer>, isHome: Boolean) {
        // The list and flag are stored before binding because setValues reads them from the fields
        // and not from parameters.
        mLineupPlayers = lineupPlayers
        mIsHome = isHome
        setValues()
    }

    /* ******************************************************************************
     * Internal class
     */

    private class ViewHolder {
        /**
         * One field for each slot id in the layout, set in initializeView and read in setValues.
         */
        lateinit var cstLineupPlayerLine1: LineupPlayerView
        lateinit var cstLineupPlayerLine2: LineupPlayerView
        lateinit var cstLineupPlayerLine3: LineupPlayerView
        lateinit var cstLineupPlayerLine4: LineupPlayerView
        lateinit var cstLineupPlayerLine5: LineupPlayerView
        lateinit var cstLineupPlayerLine6: LineupPlayerView
        lateinit var cstLineupPlayerLine7: LineupPlayerView
    }
}
