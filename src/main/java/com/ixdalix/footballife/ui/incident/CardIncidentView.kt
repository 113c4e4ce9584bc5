/*
 * Renders a single card incident from a match on either the home or the away side. Construction
 * inflates a layout that holds mirrored home and away widget sets and caches them in a holder.
 * setCardIncident stores the incident and binds it at once. Binding picks a side, fills the
 * minute, name, icon and translated reason, hides whichever parts are empty, and shows only that
 * side's container. In edit mode the holder's widgets are never looked up, so binding there would
 * throw.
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
import com.ixdalix.footballife.dto.ss.incident.CardIncident
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.getPlayerName
import java.util.Locale

class CardIncidentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "CardIncidentView"

    /**
     * Assigned during construction by initializeView; its widget fields are set only outside edit
     * mode.
     */
    private lateinit var holder: ViewHolder

    /**
     * Stays null until setCardIncident is called, which makes setValues return without touching
     * any view.
     */
    private var mCardIncident: CardIncident? = null


    init {
        initializeView()
    }

    private fun initializeView() {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated layout to this view, and the call returns
        // this view, so the lookups below search this view's own children.
        val view = li.inflate(R.layout.custom_event_incident_card, this)

        holder = ViewHolder()
        // The layout editor preview skips the lookups, which leaves every holder field
        // uninitialized.
        if (!isInEditMode) {
            holder.cstEventCardHome = view.findViewById(R.id.cstEventCardHome) as LinearLayout
            holder.cstEventCardAway = view.findViewById(R.id.cstEventCardAway) as LinearLayout

            holder.cstEventCardIconHome =
                view.findViewById(R.id.cstEventCardIconHome) as ImageView
            holder.cstEventCardIconAway =
                view.findViewById(R.id.cstEventCardIconAway) as ImageView

            holder.cstEventCardMinuteHome =
                view.findViewById(R.id.cstEventCardMinuteHome) as TextView
            holder.cstEventCardMinuteAway =
                view.findViewById(R.id.cstEventCardMinuteAway) as TextView

            holder.cstEventCardPlayerHome =
                view.findViewById(R.id.cstEventCardPlayerHome) as TextView
            holder.cstEventCardPlayerAway =
                view.findViewById(R.id.cstEventCardPlayerAway) as TextView

            holder.cstEventCardReasonHome =
                view.findViewById(R.id.cstEventCardReasonHome) as TextView
            holder.cstEventCardReasonAway =
                view.findViewById(R.id.cstEventCardReasonAway) as TextView
        }
    }


    private class ViewHolder {
        lateinit var cstEventCardHome: LinearLayout
        lateinit var cstEventCardAway: LinearLayout

        lateinit var cstEventCardIconHome: ImageView
        lateinit var cstEventCardIconAway: ImageView

        lateinit var cstEventCardMinuteHome: TextView
        lateinit var cstEventCardMinuteAway: TextView

        lateinit var cstEventCardPlayerHome: TextView
        lateinit var cstEventCardPlayerAway: TextView

        lateinit var cstEventCardReasonHome: TextView
        lateinit var cstEventCardReasonAway: TextView

    }

    /**
     * Each call overwrites the stored incident and rebinds the chosen side, so a reused view picks
     * up the new values.
     */
    fun setCardIncident(
        cardIncident: CardIncident,
    ) {
        mCardIncident = cardIncident

        setValues()
    }

    private fun setValues() {
        val cardIncident = mCardIncident ?: return
        // An incident with no side given is drawn on the home side.
        val isHome = cardIncident.isHome ?: true

        val playerName = cardIncident.playerName
        val player = cardIncident.player
        val manager = cardIncident.manager

        // For example, a time of 45 gives "45'", while a null or negative time gives an empty
        // string, which hides the minute view.
        var minute =
            if (cardIncident.time != null && cardIncident.time!! >= 0)
                "${cardIncident.time}'" else ""

        val reason = cardIncident.reason
        // A null reason gives empty text, which hides the reason view.
        var reasonText = if (reason != null) Prefs.getLabelTranslation(context, reason) else ""
        // Card drawable is looked up by name from the incident class, e.g. "ic_card_yellow"
        val icon =
            cardIncident.incidentClass?.let {
                val iconName = it.lowercase(Locale.getDefault())
                // getIdentifier returns 0 when no drawable has that name, and a null class also
                // falls back to 0, so either case hides the icon.
                context.resources.getIdentifier(
                    "ic_card_$iconName",
                    "drawable",
                    context.packageName
                )
            } ?: 0

        // The name falls back in order: a non-empty playerName, then the player's name, then the
        // manager's name, and otherwise an empty string. An empty playerName counts as missing, so
        // it falls through to the next option.
        var name =
            when {
                !playerName.isNullOrEmpty() -> playerName
                player != null -> player.getPlayerName()
                manager != null -> manager.name
                else -> null
            } ?: ""

        // Each branch sets the text or visibility of every widget on its side, so values from an
        // earlier incident don't remain. The widgets on the other side are left as they were and
        // are only hidden through their container.
        if (isHome) {
            if (minute.isNotEmpty()) {
                holder.cstEventCardMinuteHome.text = minute
                holder.cstEventCardMinuteHome.visibility = View.VISIBLE
            } else holder.cstEventCardMinuteHome.visibility = View.GONE

            holder.cstEventCardPlayerHome.text = name

            if (icon != 0) {
                holder.cstEventCardIconHome.visibility = View.VISIBLE
                holder.cstEventCardIconHome.setImageResource(icon)
            } else holder.cstEventCardIconHome.visibility = View.GONE

            if (reasonText.isNotEmpty()) {
                holder.cstEventCardReasonHome.text = reasonText
                holder.cstEventCardReasonHome.visibility = View.VISIBLE
            } else holder.cstEventCardReasonHome.visibility = View.GONE

            // Only one side's container is visible at a time.
            holder.cstEventCardHome.visibility = View.VISIBLE
            holder.cstEventCardAway.visibility = View.GONE
        } else {
            if (minute.isNotEmpty()) {
                holder.cstEventCardMinuteAway.text = minute
                holder.cstEventCardMinuteAway.visibility = View.VISIBLE
            } else holder.cstEventCardMinuteAway.visibility = View.GONE

            holder.cstEventCardPlayerAway.text = name

            if (icon != 0) {
                holder.cstEventCardIconAway.visibility = View.VISIBLE
                holder.cstEventCardIconAway.setImageResource(icon)
            } else holder.cstEventCardIconAway.visibility = View.GONE

            if (reasonText.isNotEmpty()) {
                holder.cstEventCardReasonAway.text = reasonText
                holder.cstEventCardReasonAway.visibility = View.VISIBLE
            } else holder.cstEventCardReasonAway.visibility = View.GONE

            holder.cstEventCardHome.visibility = View.GONE
            holder.cstEventCardAway.visibility = View.VISIBLE
        }
    }


}
