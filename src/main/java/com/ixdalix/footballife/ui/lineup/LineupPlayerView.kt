/*
 * Draws a single lineup entry: a shirt image tinted by side, the shirt number shown on it, and the
 * player's name, inflated from custom_lineup_player_view. The child views are found once at
 * construction and kept in a private ViewHolder. setLineupPlayer stores the player and home flag
 * and rebinds straight away, choosing the home or away colour resources, picking a display name
 * from several fallbacks and hiding the number when none can be found.
 */
package com.ixdalix.footballife.ui.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer

/**
 * Lineup player view
 */
class LineupPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // Holder
    private lateinit var holder: ViewHolder
    private val TAG = LineupPlayerView::class.java.simpleName

    // Attributes
    private var mLineupPlayer: SSLineupPlayer? = null
    private var mIsHome = false
    /**
     * These hold colour resource ids, not colour values, and are replaced with home or away ids on
     * every bind.
     */
    private var mShirtNumberColor = R.color.lineup_shirt_number_home_color
    private var mShirtColor = R.color.lineup_shirt_home_color

    init {
        initializeView()
    }

    /* ******************************************************************************
     * Private functions
     */

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the inflated children direct children of this LinearLayout.
        val view = inflater.inflate(R.layout.custom_lineup_player_view, this)

        holder = ViewHolder()
        if (!isInEditMode) {
            // Get the view items
            holder.cstLineupPlayerShirt = view.findViewById(R.id.cstLineupPlayerShirt)
            holder.cstLineupPlayerShirtNumber = view.findViewById(R.id.cstLineupPlayerShirtNumber)
            holder.cstLineupPlayerName = view.findViewById(R.id.cstLineupPlayerName)
        }
    }

    private fun setValues() {
        // With no player set yet nothing is drawn.
        val lineupPlayer = mLineupPlayer ?: return

        // Setup default colors
        mShirtColor = if (mIsHome) R.color.lineup_shirt_home_color else R.color.lineup_shirt_away_color
        // The flag is read again on each bind, so reusing the view for the other side swaps both
        // colours.
        mShirtNumberColor = if (mIsHome) R.color.lineup_shirt_number_home_color else R.color.lineup_shirt_number_away_color
        // The resource id is resolved to a colour value and applied as a colour filter, which
        // tints the shirt image instead of changing its drawable.
        holder.cstLineupPlayerShirt.setColorFilter(ContextCompat.getColor(context, mShirtColor))

        // Name
        val player = lineupPlayer.player
        // The name falls back in order: name, then shortName, then the first and last names joined
        // with a space. For example, with both name and shortName empty and first and last names
        // given, the text is those two joined. If either part is null the text stays empty.
        var name = player.name
        if (name.isEmpty())
            name = player.shortName
        if (name.isEmpty() && player.firstName != null && player.lastName != null)
            name = "${player.firstName} ${player.lastName}"
        holder.cstLineupPlayerName.text = name

        // Shirt number
        var jerseyNumber = lineupPlayer.jerseyNumber
        // The text jerseyNumber wins; the numeric shirtNumber is used only when positive. For
        // example, jerseyNumber null and shirtNumber 10 gives "10", but shirtNumber 0 leaves no
        // number.
        if ((jerseyNumber.isNullOrEmpty()) && lineupPlayer.shirtNumber > 0)
            jerseyNumber = lineupPlayer.shirtNumber.toString()

        // Shirt number, if none: hide
        if (jerseyNumber.isNullOrEmpty()) {
            // With no number the text view is hidden rather than cleared, so its old text and
            // colour are kept but not drawn.
            holder.cstLineupPlayerShirtNumber.visibility = View.GONE
        } else {
            holder.cstLineupPlayerShirtNumber.text = jerseyNumber
            holder.cstLineupPlayerShirtNumber.visibility = View.VISIBLE
            // The number colour is set only when the number is shown.
            holder.cstLineupPlayerShirtNumber.setTextColor(ContextCompat.getColor(context, mShirtNumberColor))
        }
    }

    /* ******************************************************************************
     * Public functions
     */

    fun setLineupPlayer(lineupPlayer: SSLineupPlayer, isHome: Boolean) {
        // Both fields are set before setValues, which reads them instead of parameters.
        mLineupPlayer = lineupPlayer
        mIsHome = isHome
        setValues()
    }

    /* ******************************************************************************
     * Internal class
     */

    private class ViewHolder {
        /**
         * Filled from the layout ids in initializeView and used only by setValues.
         */
        lateinit var cstLineupPlayerShirt: AppCompatImageView
        lateinit var cstLineupPlayerShirtNumber: TextView
        lateinit var cstLineupPlayerName: TextView
    }
}
