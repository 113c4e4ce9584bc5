/*
 * Shows the added-time length of one injury-time incident as a single line of text, and hides that
 * line when there is no positive length. Construction inflates the layout into this view and keeps
 * the text view in a holder, which is filled only outside edit mode. setInjuryTimeIncident stores
 * the incident and applies it at once.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.InjuryTimeIncident

class InjuryTimeIncidentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG = InjuryTimeIncidentView::class.java.simpleName

    private lateinit var holder: ViewHolder

    private var mInjuryTimeIncident: InjuryTimeIncident? = null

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
        val view: View = inflater.inflate(R.layout.custom_event_incident_injury_time, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstEventInjuryTimeText = view.findViewById(R.id.cstEventInjuryTimeText)
        }
    }

    /**
     * Bind the injuryTimeIncident data model.
     *
     * @param injuryTimeIncident the injury time incident data model for displaying.
     */
    fun setInjuryTimeIncident(injuryTimeIncident: InjuryTimeIncident) {
        mInjuryTimeIncident = injuryTimeIncident

        // Set values to the UI
        setValues()
    }

    /**
     * Apply values to each UI element.
     */
    private fun setValues() {
        if (mInjuryTimeIncident ==null) return

        // A null length counts as 0. For example, a length of 4 formats the string resource with 4
        // and shows it, while null, 0 or a negative value hides the line.
        val injuryTimeLength = mInjuryTimeIncident!!.length ?: 0
        if (injuryTimeLength > 0) {
            holder.cstEventInjuryTimeText.text = context.getString(R.string.uzatma_suresi__, injuryTimeLength)
            holder.cstEventInjuryTimeText.visibility = View.VISIBLE
        } else {
            // Hiding leaves the previous text in place; the next positive length overwrites it.
            holder.cstEventInjuryTimeText.visibility = View.GONE
        }
    }

    /**
     * ViewHolder for Injury Time Incident
     */
    private class ViewHolder {

        lateinit var cstEventInjuryTimeText: TextView

    }
}
