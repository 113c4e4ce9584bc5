/*
 * Shows a period incident as one line of text. A caller passes a PeriodIncident to
 * setPeriodIncident, which stores it and writes the label and the two scores into the holder's
 * single TextView. Each constructor inflates the layout into this view and looks up that TextView,
 * so the holder is ready before any incident is set.
 */
package com.ixdalix.footballife.ui.incident

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.PeriodIncident
import com.ixdalix.footballife.util.Prefs

class PeriodIncidentView : RelativeLayout {

    private val TAG = PeriodIncidentView::class.java.simpleName

    private var mPeriodIncident: PeriodIncident? = null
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
        val v = layoutInflater.inflate(R.layout.custom_event_incident_period, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstEventIncidentPeriodText = v.findViewById(R.id.cstEventIncidentPeriodText)
        }
    }

    fun setPeriodIncident(periodIncident: PeriodIncident) {
        mPeriodIncident = periodIncident
        setValues()
    }

    private fun setValues() {
        // Returns without changing the text when no incident has been stored.
        val periodIncident = mPeriodIncident ?: return

        // A null label gives no prefix. Otherwise the result of Prefs.getLabelTranslation for the
        // label is followed by a colon and a space. For example, a label translating to HT with
        // scores 1 and 0 gives "HT: 1 - 0".
        val text =  periodIncident.text?.let { Prefs.getLabelTranslation(context, it) + ": " } ?: ""
        val homeScore = periodIncident.homeScore
        val awayScore = periodIncident.awayScore

        holder.cstEventIncidentPeriodText.text = "$text$homeScore - $awayScore"
    }

    private class ViewHolder  {
        lateinit var cstEventIncidentPeriodText: TextView
    }
}
