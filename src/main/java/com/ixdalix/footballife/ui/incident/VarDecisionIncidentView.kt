/*
 * A LinearLayout that shows one VAR decision in either a home or an away column, filled from a
 * VarDecisionIncident. Construction inflates the layout and caches its child views in a holder. A
 * later call to setVarDecisionIncident stores the incident and renders it. Rendering picks the
 * column from the home flag, shows that column and hides the other, then writes the minute, the
 * player name and a description string chosen from the incident class and the confirmed flag.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.VarDecisionIncident
import com.ixdalix.footballife.util.extension.getPlayerName

class VarDecisionIncidentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "VarDecisionIncidentView"

    /**
     * Assigned in initializeView. Its view fields are filled only outside edit mode, so rendering
     * in edit mode would read unset lateinit fields.
     */
    private lateinit var holder: ViewHolder

    private var mVarDecisionIncident: VarDecisionIncident? = null

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With a non-null root, inflate attaches the layout's children to this view and returns
        // the root, so v is this view and findViewById searches the new children.
        val v = inflater.inflate(R.layout.custom_event_incident_var_decision, this)

        holder = ViewHolder()

        // The layout editor preview skips the lookups, so it does no view binding.
        if (!isInEditMode) {
            holder.cstEventVarDecisionHome = v.findViewById(R.id.cstEventVarDecisionHome)
            holder.cstEventVarDecisionAway = v.findViewById(R.id.cstEventVarDecisionAway)

            holder.cstEventVarDecisionMinuteHome = v.findViewById(R.id.cstEventVarDecisionMinuteHome)
            holder.cstEventVarDecisionMinuteAway = v.findViewById(R.id.cstEventVarDecisionMinuteAway)

            holder.cstEventVarDecisionPlayerHome = v.findViewById(R.id.cstEventVarDecisionPlayerHome)
            holder.cstEventVarDecisionPlayerAway = v.findViewById(R.id.cstEventVarDecisionPlayerAway)

            holder.cstEventVarDecisionDescriptionHome = v.findViewById(R.id.cstEventVarDecisionDescriptionHome)
            holder.cstEventVarDecisionDescriptionAway = v.findViewById(R.id.cstEventVarDecisionDescriptionAway)
        }
    }

    /**
     * Nothing is drawn until this is called. Calling it again replaces the stored incident and
     * renders again.
     */
    fun setVarDecisionIncident(varDecisionIncident: VarDecisionIncident) {
        mVarDecisionIncident = varDecisionIncident
        setValues()
    }

    private fun setValues() {
        // The stored incident is set just before this runs, so the block runs on every call from
        // setVarDecisionIncident.
        mVarDecisionIncident?.let { mVarDecisionIncident ->
            val isConfirmed = mVarDecisionIncident.confirmed ?: false
            val isHome = mVarDecisionIncident.isHome ?: true

            // A null or negative time gives an empty string. For example, 45 becomes "45'" and -1
            // becomes "".
            val time = mVarDecisionIncident.time?.takeIf { it >= 0 }?.let { "${it}'" } ?: ""
            val player = mVarDecisionIncident.player?.getPlayerName() ?: ""
            // A null class, or a class the mapper does not know (id 0), yields an empty
            // description instead of calling getString(0).
            val description = mVarDecisionIncident.incidentClass?.getVarDescriptionText(isConfirmed)
                    ?.takeIf { it != 0 }?.let { context.getString(it) } ?: ""

            // A null isHome falls back to true, so the incident goes in the home column.
            if (isHome) {
                // An empty minute hides the minute view instead of showing a blank label.
                time.takeIf { it.isNotEmpty() }?.let {
                    holder.cstEventVarDecisionMinuteHome.text = time
                    holder.cstEventVarDecisionMinuteHome.visibility = View.VISIBLE
                } ?: run { holder.cstEventVarDecisionMinuteHome.visibility = View.GONE }

                holder.cstEventVarDecisionPlayerHome.text = player
                holder.cstEventVarDecisionDescriptionHome.text = description

                holder.cstEventVarDecisionHome.visibility = View.VISIBLE
                holder.cstEventVarDecisionAway.visibility = View.GONE
            } else {
                time.takeIf { it.isNotEmpty() }?.let {
                    holder.cstEventVarDecisionMinuteAway.text = time
                    holder.cstEventVarDecisionMinuteAway.visibility = View.VISIBLE
                } ?: run { holder.cstEventVarDecisionMinuteAway.visibility = View.GONE }

                holder.cstEventVarDecisionPlayerAway.text = player
                holder.cstEventVarDecisionDescriptionAway.text = description

                holder.cstEventVarDecisionHome.visibility = View.GONE
                holder.cstEventVarDecisionAway.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps an incident class and its confirmed flag to a string resource id. Unknown classes
     * return 0, which the caller treats as no text. For example, "goalAwarded" gives the
     * goal-confirmed string when confirmed is true and the goal-cancelled string when it is false.
     */
    private fun String.getVarDescriptionText(isConfirmed: Boolean): Int {
        return when (this) {
            "penaltyNotAwarded" ->
                if (isConfirmed) R.string.var_decision_no_penalty_confirmed
                else R.string.var_decision_penalty_awarded
            "redCardGiven" ->
                if (isConfirmed) R.string.var_decision_red_card_given
                else R.string.var_decision_red_card_cancelled
            "goalNotAwarded" ->
                if (isConfirmed) R.string.var_decision_no_goal_confirmed
                else R.string.var_decision_goal_awarded
            "goalAwarded" ->
                if (isConfirmed) R.string.var_decision_goal_confirmed
                else R.string.var_decision_goal_cancelled
            "cardUpgrade" ->
                if (isConfirmed) R.string.var_decision_card_review
                else R.string.var_decision_card_change
            "penaltyAwarded" ->
                if (isConfirmed) R.string.var_decision_penalty_confirmed
                else R.string.var_decision_penalty_cancelled
            else -> 0
        }
    }

    /**
     * Caches the two column containers and their minute, player and description labels, so
     * rendering does not repeat findViewById calls.
     */
    private class ViewHolder {
        lateinit var cstEventVarDecisionHome: LinearLayout
        lateinit var cstEventVarDecisionAway: LinearLayout
    
        lateinit var cstEventVarDecisionMinuteHome: TextView
        lateinit var cstEventVarDecisionMinuteAway: TextView
    
        lateinit var cstEventVarDecisionPlayerHome: TextView
        lateinit var cstEventVarDecisionPlayerAway: TextView
    
        lateinit var cstEventVarDecisionDescriptionHome: TextView
        lateinit var cstEventVarDecisionDescriptionAway: TextView
    }
}
