/*
 * Shows one penalty shoot-out kick as a row on either the home or the away side, with the taker's
 * name and an outcome icon. Construction inflates the layout into this view and keeps both sides'
 * container, icon and name views in a holder, which is filled only outside edit mode.
 * setPenaltyShotIncident stores the incident and applies it at once. Each call writes only the
 * chosen side and hides the other side's container, so that side's old text and icon stay out of
 * sight.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.PenaltyShotIncident
import com.ixdalix.footballife.util.extension.getPlayerName

class PenaltyShotIncidentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = PenaltyShotIncidentView::class.java.simpleName

    private lateinit var holder: ViewHolder

    /**
     * Last incident bound; setValues reads it from here instead of taking a parameter.
     */
    private var mPenaltyShotIncident: PenaltyShotIncident? = null

    /**
     * Initialize members
     */
    init {
        initializeView()
    }

    /**
     * Set up the UI components.
     */
    private fun initializeView() {
        // Init holder
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.custom_event_incident_penalty_shot, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstEventPenaltyShotHome = view.findViewById(R.id.cstEventPenaltyShotHome)
            holder.cstEventPenaltyShotAway = view.findViewById(R.id.cstEventPenaltyShotAway)
            holder.cstEventPenaltyShotIconHome = view.findViewById(R.id.cstEventPenaltyShotIconHome)
            holder.cstEventPenaltyShotIconAway = view.findViewById(R.id.cstEventPenaltyShotIconAway)
            holder.cstEventPenaltyShotPlayerHome = view.findViewById(R.id.cstEventPenaltyShotPlayerHome)
            holder.cstEventPenaltyShotPlayerAway = view.findViewById(R.id.cstEventPenaltyShotPlayerAway)
        }
    }

    /**
     * Bind the penalty shot incident data model.
     *
     * @param penaltyShotIncident   the penalty shot incident
     * data model for displaying.
     */
    fun setPenaltyShotIncident(penaltyShotIncident: PenaltyShotIncident) {
        mPenaltyShotIncident = penaltyShotIncident

        // Set values to the UI
        setValues()
    }

    /**
     * Apply values to each UI element.
     */
    private fun setValues() {
        if (mPenaltyShotIncident == null) return

        // A missing side flag defaults to home, and a missing player gives an empty name rather
        // than hiding the row.
        val isHome = mPenaltyShotIncident!!.isHome ?: true
        val playerName = if (mPenaltyShotIncident!!.player != null) mPenaltyShotIncident!!.player!!.getPlayerName() else ""
        // The outcome class picks the icon: scored, missed and taker map to three drawables. Any
        // other value, including null, yields 0, which later means no icon.
        val penaltyShotIconId = when(mPenaltyShotIncident!!.incidentClass) {

            "scored" -> R.drawable.ic_penalty_goal

            "missed" -> R.drawable.ic_penalty_missed

            "taker" -> R.drawable.ic_penalty_saved

            else -> 0
        }

        if (isHome) {
            holder.cstEventPenaltyShotPlayerHome.text = playerName

            // 0 marks an unknown outcome, so the icon is hidden rather than given an image.
            if (penaltyShotIconId != 0) {
                holder.cstEventPenaltyShotIconHome.setImageResource(penaltyShotIconId)
                holder.cstEventPenaltyShotIconHome.visibility = View.VISIBLE
            } else {
                holder.cstEventPenaltyShotIconHome.visibility = View.GONE
            }

            holder.cstEventPenaltyShotHome.visibility = View.VISIBLE
            holder.cstEventPenaltyShotAway.visibility = View.GONE
        } else {
            // Away mirror of the home branch. For example, isHome false with class missed sets the
            // away name, shows the missed icon on the away side and hides the home container.
            holder.cstEventPenaltyShotPlayerAway.text = playerName

            if (penaltyShotIconId != 0) {
                holder.cstEventPenaltyShotIconAway.setImageResource(penaltyShotIconId)
                holder.cstEventPenaltyShotIconAway.visibility = View.VISIBLE
            } else {
                holder.cstEventPenaltyShotIconAway.visibility = View.GONE
            }

            holder.cstEventPenaltyShotHome.visibility = View.GONE
            holder.cstEventPenaltyShotAway.visibility = View.VISIBLE
        }
    }

    /**
     * ViewHolder for Penalty Shot Incident
     */
    private class ViewHolder {

        lateinit var cstEventPenaltyShotHome: LinearLayout

        lateinit var cstEventPenaltyShotAway: LinearLayout

        lateinit var cstEventPenaltyShotIconHome: ImageView

        lateinit var cstEventPenaltyShotIconAway: ImageView

        lateinit var cstEventPenaltyShotPlayerHome: TextView

        lateinit var cstEventPenaltyShotPlayerAway: TextView
    }
}
