/*
 * Shows one substitute player from a lineup in either a home or an away row, inside this
 * LinearLayout. Construction inflates the layout into the view and binds its child views into a
 * ViewHolder. Each call to setSubstitutePlayer stores the player and side, then setValues fills
 * only that side's name, shirt number and image and hides the other side's container.
 */
package com.ixdalix.footballife.ui.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer
import com.ixdalix.footballife.util.extension.getPlayerName
import com.ixdalix.footballife.util.extension.loadPlayerImage

class LineupSubstitutePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "LineupSubstitutePlayerView"

    /**
     * Assigned in initializeView during construction, so it exists before setSubstitutePlayer can
     * run.
     */
    private lateinit var holder: ViewHolder

    private var mPlayer: SSLineupPlayer? = null
    private var mIsHome: Boolean = true

    init { initializeView() }

    // INITIALIZE VIEWS
    private fun initializeView() {
        // Passing this as the root attaches the inflated children to this view, so the returned
        // view is this layout and the lookups below search its children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.custom_lineup_substitute_player_view, this)

        holder = ViewHolder()
        // In the layout editor the holder fields stay unbound, so setValues must only run outside
        // edit mode.
        if (!isInEditMode) {
            holder.cstLineupPlayerSubstituteHome = view.findViewById(R.id.cstLineupPlayerSubstituteHome)
            holder.cstLineupPlayerSubstituteAway = view.findViewById(R.id.cstLineupPlayerSubstituteAway)
            holder.cstLineupPlayerSubstituteImageHome = view.findViewById(R.id.cstLineupPlayerSubstituteImageHome)
            holder.cstLineupPlayerSubstituteImageAway = view.findViewById(R.id.cstLineupPlayerSubstituteImageAway)
            holder.cstLineupPlayerShirtNumberHome = view.findViewById(R.id.cstLineupPlayerShirtNumberHome)
            holder.cstLineupPlayerShirtNumberAway = view.findViewById(R.id.cstLineupPlayerShirtNumberAway)
            holder.cstLineupPlayerNameHome = view.findViewById(R.id.cstLineupPlayerNameHome)
            holder.cstLineupPlayerNameAway = view.findViewById(R.id.cstLineupPlayerNameAway)
        }
    }

    // SET PLAYER OBJECT TO UI
    fun setSubstitutePlayer(player: SSLineupPlayer, isHome:Boolean) {
        // Both fields are stored before setValues because setValues reads them rather than taking
        // parameters.
        mPlayer = player
        mIsHome = isHome

        setValues()
    }

    // ASSIGN VALUES TO UI COMPONENTS
    private fun setValues() {
        mPlayer?.let {
            // Falls back to shirtNumber only when jerseyNumber is null or empty: null with
            // shirtNumber 7 shows "7", while "10" with 7 keeps "10", and null with 0 leaves the
            // number text blank.
            var jerseyNumber = it.jerseyNumber
            if (jerseyNumber.isNullOrEmpty() && it.shirtNumber > 0)
                jerseyNumber = it.shirtNumber.toString()

            // Only the chosen side's views are written; the other side's old values stay in place
            // but its container is set to GONE.
            if (mIsHome) {
                holder.cstLineupPlayerNameHome.text = it.player.getPlayerName()
                holder.cstLineupPlayerShirtNumberHome.text = jerseyNumber

                holder.cstLineupPlayerSubstituteImageHome.loadPlayerImage(it.player.id)

                holder.cstLineupPlayerSubstituteHome.visibility = View.VISIBLE
                holder.cstLineupPlayerSubstituteAway.visibility = View.GONE
            } else {
                holder.cstLineupPlayerNameAway.text = it.player.getPlayerName()
                holder.cstLineupPlayerShirtNumberAway.text = jerseyNumber

                holder.cstLineupPlayerSubstituteImageAway.loadPlayerImage(it.player.id)

                holder.cstLineupPlayerSubstituteHome.visibility = View.GONE
                holder.cstLineupPlayerSubstituteAway.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the child views looked up once in initializeView, so setValues does no lookups.
     */
    private class ViewHolder {
        lateinit var cstLineupPlayerSubstituteHome: LinearLayout
        lateinit var cstLineupPlayerSubstituteAway: LinearLayout
        lateinit var cstLineupPlayerSubstituteImageHome: AppCompatImageView
        lateinit var cstLineupPlayerSubstituteImageAway: AppCompatImageView
        lateinit var cstLineupPlayerShirtNumberHome: TextView
        lateinit var cstLineupPlayerShirtNumberAway: TextView
        lateinit var cstLineupPlayerNameHome: TextView
        lateinit var cstLineupPlayerNameAway: TextView
    }
}
