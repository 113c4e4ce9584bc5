/*
 * Shows one goal incident as a single row, using either a home-side or an away-side layout and
 * hiding the other. Construction inflates the layout into this LinearLayout and caches its child
 * views in a ViewHolder. Callers then pass a GoalIncident to setGoalIncident, which stores it and
 * calls setValues to fill the chosen side. setValues picks an icon and a description from the
 * incident class, reason or assist, formats the minute and score, and hides each piece that has no
 * value.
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
import com.ixdalix.footballife.dto.ss.incident.GoalIncident
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.getPlayerName

class GoalIncidentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "GoalIncidentView"

    private var mGoalIncident: GoalIncident? = null

    private lateinit var holder: ViewHolder

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById lookups below search this view's own children.
        val view: View = inflater.inflate(R.layout.custom_event_incident_goal, this)

        holder = ViewHolder()

        // Holder fields are bound only outside the layout editor, so setGoalIncident must not run
        // in edit mode: reading any unset lateinit field throws.
        if (isInEditMode.not()) {
            holder.cstEventGoalHome = view.findViewById(R.id.cstEventGoalHome)
            holder.cstEventGoalAway = view.findViewById(R.id.cstEventGoalAway)
            holder.cstEventGoalIconHome = view.findViewById(R.id.cstEventGoalIconHome)
            holder.cstEventGoalIconAway = view.findViewById(R.id.cstEventGoalIconAway)
            holder.cstEventGoalMinuteHome = view.findViewById(R.id.cstEventGoalMinuteHome)
            holder.cstEventGoalMinuteAway = view.findViewById(R.id.cstEventGoalMinuteAway)
            holder.cstEventGoalPlayerHome = view.findViewById(R.id.cstEventGoalPlayerHome)
            holder.cstEventGoalPlayerAway = view.findViewById(R.id.cstEventGoalPlayerAway)
            holder.cstEventGoalScoreHome = view.findViewById(R.id.cstEventGoalScoreHome)
            holder.cstEventGoalScoreAway = view.findViewById(R.id.cstEventGoalScoreAway)
            holder.cstEventGoalDescriptionHome = view.findViewById(R.id.cstEventGoalDescriptionHome)
            holder.cstEventGoalDescriptionAway = view.findViewById(R.id.cstEventGoalDescriptionAway)
        }
    }

    /**
     * Each call replaces the stored incident and redraws the row right away.
     */
    fun setGoalIncident(goalIncident: GoalIncident) {
        mGoalIncident = goalIncident
        setValues()
    }

    private fun setValues() {
        mGoalIncident ?: return

        // A null isHome is treated as a home goal.
        val isHome = mGoalIncident?.isHome ?: true
        // A time of 45 becomes "45'", while a null or negative time gives an empty string, which
        // later hides the minute label.
        val minute = mGoalIncident?.time?.takeIf { it >= 0 }?.let { "${it}'" } ?: ""

        // Determine incident type and get appropriate values
        var incidentText = ""
        // Every class other than ownGoal or penalty, including null, keeps the plain goal icon.
        var iconRes = R.drawable.ic_goal

        // Only ownGoal sets description text here. Penalty changes just the icon, so a penalty can
        // still get a reason or assist line below.
        when (mGoalIncident?.incidentClass) {
            "ownGoal" -> {
                iconRes = R.drawable.ic_goal_own
                incidentText = context.getString(R.string.kendi_kalesine_gol)
            }

            "penalty" -> {
                iconRes = R.drawable.ic_penalty_goal
            }
        }

        // Get player name
        val playerName = mGoalIncident?.player?.getPlayerName().orEmpty()
            .takeIf { it.isNotEmpty() } ?: context.getString(R.string.gol)

        // Add reason/assist info if no incident text
        if (incidentText.isEmpty()) {
            // A non-empty reason wins over any assist and is shown as the label
            // Prefs.getLabelTranslation returns for it.
            val reason = mGoalIncident?.reason
            if (!reason.isNullOrEmpty()) {
                incidentText = Prefs.getLabelTranslation(context, reason)
            } else {
                // Uses assist1Name first, then the name taken from assist1, skipping empty
                // strings. If neither gives a name, no description is shown.
                val assistName = mGoalIncident?.assist1Name?.takeIf { it.isNotEmpty() }
                    ?: mGoalIncident?.assist1?.getPlayerName()?.takeIf { it.isNotEmpty() }
                    ?: ""

                if (assistName.isNotEmpty()) {
                    // The assist name is passed as the format argument of the asist__ string
                    // resource.
                    incidentText = context.resources.getString(R.string.asist__, assistName)
                }
            }
        }

        // Only the chosen side's views are written. The other side's views may still hold text
        // from an earlier incident, but they are hidden below.
        if (isHome) {
            if (minute.isNotEmpty()) {
                holder.cstEventGoalMinuteHome.text = minute
                holder.cstEventGoalMinuteHome.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalMinuteHome.visibility = View.GONE
            }

            holder.cstEventGoalIconHome.setImageResource(iconRes)
            holder.cstEventGoalPlayerHome.text = playerName

            if (incidentText.isNotEmpty()) {
                holder.cstEventGoalDescriptionHome.text = incidentText
                holder.cstEventGoalDescriptionHome.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalDescriptionHome.visibility = View.GONE
            }

            // The score shows only when both numbers are present. If either is missing, the score
            // label is hidden.
            if (mGoalIncident?.homeScore != null && mGoalIncident?.awayScore != null) {
                // The home score is bracketed to mark the scoring side, so homeScore 2 and
                // awayScore 1 give "[2]-1".
                val score = "[${mGoalIncident?.homeScore}]-${mGoalIncident?.awayScore}"
                holder.cstEventGoalScoreHome.text = score
                holder.cstEventGoalScoreHome.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalScoreHome.visibility = View.GONE
            }

            holder.cstEventGoalHome.visibility = View.VISIBLE
            holder.cstEventGoalAway.visibility = View.GONE
        } else {
            if (minute.isNotEmpty()) {
                holder.cstEventGoalMinuteAway.text = minute
                holder.cstEventGoalMinuteAway.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalMinuteAway.visibility = View.GONE
            }

            holder.cstEventGoalIconAway.setImageResource(iconRes)
            holder.cstEventGoalPlayerAway.text = playerName

            if (incidentText.isNotEmpty()) {
                holder.cstEventGoalDescriptionAway.text = incidentText
                holder.cstEventGoalDescriptionAway.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalDescriptionAway.visibility = View.GONE
            }

            if (mGoalIncident?.homeScore != null && mGoalIncident?.awayScore != null) {
                // Here the away score is bracketed instead, so homeScore 2 and awayScore 1 give
                // "2-[1]".
                val score = "${mGoalIncident?.homeScore}-[${mGoalIncident?.awayScore}]"
                holder.cstEventGoalScoreAway.text = score
                holder.cstEventGoalScoreAway.visibility = View.VISIBLE
            } else {
                holder.cstEventGoalScoreAway.visibility = View.GONE
            }

            holder.cstEventGoalHome.visibility = View.GONE
            holder.cstEventGoalAway.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the child views that initializeView finds once, so each setValues call writes to them
     * without searching the view tree again.
     */
    private class ViewHolder {
        lateinit var cstEventGoalHome: LinearLayout
        lateinit var cstEventGoalAway: LinearLayout
        lateinit var cstEventGoalIconHome: ImageView
        lateinit var cstEventGoalIconAway: ImageView
        lateinit var cstEventGoalMinuteHome: TextView
        lateinit var cstEventGoalMinuteAway: TextView
        lateinit var cstEventGoalPlayerHome: TextView
        lateinit var cstEventGoalPlayerAway: TextView
        lateinit var cstEventGoalScoreHome: TextView
        lateinit var cstEventGoalScoreAway: TextView
        lateinit var cstEventGoalDescriptionHome: TextView
        lateinit var cstEventGoalDescriptionAway: TextView
    }
}
