/*
 * Shows one substitution incident in either a home-side row or an away-side row, each with a
 * minute label and player-in and player-out texts. Every constructor inflates the layout into this
 * LinearLayout and caches the eight child views in a ViewHolder. setSubstitutionIncident then
 * stores the incident and fills only the row for the incident's side, hiding the other row. The
 * last incident given is kept, so calling the setter again repaints the view from the new data.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.SubstitutionIncident
import com.ixdalix.footballife.util.extension.getPlayerName

class SubstitutionIncidentView : LinearLayout {

    private val TAG = SubstitutionIncidentView::class.java.simpleName

    private var mSubstitutionIncident: SubstitutionIncident? = null
    private lateinit var holder : ViewHolder

    constructor(context: Context) : super(context) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeView()
    }

    private fun initializeView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = layoutInflater.inflate(R.layout.custom_event_incident_substitution, this)
        holder = ViewHolder()

        // The holder's views are looked up by id only outside the layout editor.
        if (!isInEditMode) {
            holder.cstEventSubstitutionHome = v.findViewById(R.id.cstEventSubstitutionHome)
            holder.cstEventSubstitutionAway = v.findViewById(R.id.cstEventSubstitutionAway)
            holder.cstEventSubstitutionMinuteHome = v.findViewById(R.id.cstEventSubstitutionMinuteHome)
            holder.cstEventSubstitutionMinuteAway = v.findViewById(R.id.cstEventSubstitutionMinuteAway)
            holder.cstEventSubstitutionPlayerInHome = v.findViewById(R.id.cstEventSubstitutionPlayerInHome)
            holder.cstEventSubstitutionPlayerInAway = v.findViewById(R.id.cstEventSubstitutionPlayerInAway)
            holder.cstEventSubstitutionPlayerOutHome = v.findViewById(R.id.cstEventSubstitutionPlayerOutHome)
            holder.cstEventSubstitutionPlayerOutAway = v.findViewById(R.id.cstEventSubstitutionPlayerOutAway)
        }
    }

    fun setSubstitutionIncident(substitutionIncident: SubstitutionIncident) {
        mSubstitutionIncident = substitutionIncident
        setValues()
    }

    private fun setValues() {
        val substitutionIncident = mSubstitutionIncident ?: return

        // A missing side flag counts as home, so the home row is shown.
        val isHome = substitutionIncident.isHome ?: true

        // A null or negative minute gives an empty string, which later hides the minute label. For
        // example, time 67 becomes "67'" and time -1 becomes "".
        val timeString = substitutionIncident.time?.let {
            val time = if (it < 0) null else it
            if (time != null) "$it'" else ""
        } ?: ""
        // Each player line is the giren__ or cikan__ string resource formatted with the player's
        // name, or empty when that player is absent.
        val playerIn = substitutionIncident.playerIn?.let { context.getString(R.string.giren__, it.getPlayerName()) } ?: ""
        val playerOut = substitutionIncident.playerOut?.let { context.getString(R.string.cikan__, it.getPlayerName()) } ?: ""

        // Only the chosen side's views are written. The other side's texts keep whatever they held
        // before, but their whole row is set to GONE, so stale values are not shown.
        if (isHome) {
            when  {
                // A minute label hidden for one incident is made visible again when a later
                // incident has a minute, because the view may be reused.
                timeString.isNotEmpty() -> {
                    holder.cstEventSubstitutionMinuteHome.text = timeString.toString()
                    holder.cstEventSubstitutionMinuteHome.visibility = View.VISIBLE
                }
                else -> holder.cstEventSubstitutionMinuteHome.visibility = View.GONE
            }
            holder.cstEventSubstitutionPlayerInHome.text = playerIn
            holder.cstEventSubstitutionPlayerOutHome.text = playerOut

            holder.cstEventSubstitutionHome.visibility =View.VISIBLE
            holder.cstEventSubstitutionAway.visibility = View.GONE
        } else {
            when  {
                timeString.isNotEmpty() -> {
                    holder.cstEventSubstitutionMinuteAway.text = timeString.toString()
                    holder.cstEventSubstitutionMinuteAway.visibility = View.VISIBLE
                }
                else -> holder.cstEventSubstitutionMinuteAway.visibility = View.GONE
            }
            holder.cstEventSubstitutionPlayerInAway.text = playerIn
            holder.cstEventSubstitutionPlayerOutAway.text = playerOut

            holder.cstEventSubstitutionHome.visibility =View.GONE
            holder.cstEventSubstitutionAway.visibility = View.VISIBLE
        }
    }

    /**
     * Caches the child views so that setValues does not search the view hierarchy on every call.
     * Its fields are assigned only in initializeView.
     */
    private class ViewHolder  {
        lateinit var cstEventSubstitutionHome: LinearLayout
        lateinit var cstEventSubstitutionAway: LinearLayout
        lateinit var cstEventSubstitutionMinuteHome: TextView
        lateinit var cstEventSubstitutionMinuteAway: TextView
        lateinit var cstEventSubstitutionPlayerInHome: TextView
        lateinit var cstEventSubstitutionPlayerInAway: TextView
        lateinit var cstEventSubstitutionPlayerOutHome: TextView
        lateinit var cstEventSubstitutionPlayerOutAway: TextView
    }
}
