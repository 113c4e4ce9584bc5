/*
 * Renders one row of a head-to-head list in one of three forms, picked by the item type: a
 * tournament header, a past match with team names and scores, or a footer label. setEventH2HItem
 * copies the item's fields into this view's state and then calls setValues. setValues hides all
 * three sections and shows only the one that matches the type. Child views are looked up once at
 * construction into a private holder, and every bind reads them from there.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventH2HItem
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.enums.EventH2HItemType

class EventH2HItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = EventH2HItemView::class.java.simpleName
    /**
     * State from the last bound item. setValues reads only these fields, never the item itself.
     */
    private var mH2HItemType: EventH2HItemType? = null
    private var mTournamentName: String? = null
    private var mSSEvent: SSEvent? = null
    /**
     * Filled by initializeViews during construction. Each of its fields is set only when the view
     * is not in edit mode.
     */
    private lateinit var holder : ViewHolder

    init {
        initializeViews()
    }

    private fun initializeViews() {
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // returned view is this view.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.custom_event_h2h_view, this)
        holder = ViewHolder()

        // In the layout editor preview the lookups are skipped and the holder fields stay unset.
        // Any setValues call there would fail on the first holder access.
        if(!isInEditMode) {
            holder.cstEventH2HTournamentName = view.findViewById(R.id.cstEventH2HTournamentName) as TextView
            holder.cstEventH2HEventContainer = view.findViewById(R.id.cstEventH2HEventContainer) as ConstraintLayout
            holder.cstEventH2HBottomInfo = view.findViewById(R.id.cstEventH2HBottomInfo) as CardView
            holder.cstEventH2HEventDate = view.findViewById(R.id.cstEventH2HEventDate) as TextView
            holder.cstEventH2HEventHomeTeamName = view.findViewById(R.id.cstEventH2HEventHomeTeamName) as TextView
            holder.cstEventH2HEventHomeTeamScore = view.findViewById(R.id.cstEventH2HEventHomeTeamScore) as TextView
            holder.cstEventH2HEventAwayTeamName = view.findViewById(R.id.cstEventH2HEventAwayTeamName) as TextView
            holder.cstEventH2HEventAwayTeamScore = view.findViewById(R.id.cstEventH2HEventAwayTeamScore) as TextView
            holder.cstEventH2HBottomInfoLabel = view.findViewById(R.id.cstEventH2HBottomInfoLabel) as TextView
        }
    }

    /**
     * Binding entry point. A recycled view is rebound by calling this again with the new item.
     */
    fun setEventH2HItem(eventH2HItem : EventH2HItem) {
        mH2HItemType = eventH2HItem.eventH2HItemType
        mTournamentName = eventH2HItem.tournamentName
        mSSEvent = eventH2HItem.ssEvent
        setValues()
    }

    private fun setValues() {
        // An item with a null type leaves the view showing whatever the previous bind showed.
        if(mH2HItemType == null)
            return

        // All sections are hidden first, so a recycled view that last showed another type ends up
        // with exactly one section visible.
        holder.cstEventH2HTournamentName.visibility = View.GONE
        holder.cstEventH2HEventContainer.visibility = View.GONE
        holder.cstEventH2HBottomInfo.visibility = View.GONE

        when(mH2HItemType!!) {
            EventH2HItemType.TOURNAMENT_NAME -> {
                // A TOURNAMENT_NAME item must carry a tournament name, or the non-null assertion
                // throws.
                holder.cstEventH2HTournamentName.text = mTournamentName!!
                holder.cstEventH2HTournamentName.visibility = View.VISIBLE
            }
            EventH2HItemType.EVENT -> {
                // An EVENT item must carry an event, or the non-null assertion throws.
                val event = mSSEvent!!

                holder.cstEventH2HEventDate.text = event.h2HEventStartDate

                // The displayed name comes from Prefs.getTeamName, given the team's id and the
                // name carried by the event.
                var teamName = Prefs.getTeamName(context, event.homeTeam.id, event.homeTeam.name)
                holder.cstEventH2HEventHomeTeamName.text = teamName
                // A missing score object or current value shows an empty string rather than a
                // number.
                holder.cstEventH2HEventHomeTeamScore.text = event.homeScore?.current?.toString() ?: ""

                teamName = Prefs.getTeamName(context, event.awayTeam.id, event.awayTeam.name)
                holder.cstEventH2HEventAwayTeamName.text = teamName
                holder.cstEventH2HEventAwayTeamScore.text = event.awayScore?.current?.toString() ?: ""

                // The typefaces are read before any setTypeface call in this bind and reduced to
                // their normal style, so a bold state left on a recycled view by the previous bind
                // is dropped and only the explicit style below applies.
                val homeTeamNameTypeface = Typeface.create(holder.cstEventH2HEventHomeTeamName.typeface, Typeface.NORMAL)
                val awayTeamNameTypeface = Typeface.create(holder.cstEventH2HEventAwayTeamName.typeface, Typeface.NORMAL)

                // Only the winner code sets emphasis. For example, WINNER_CODE_AWAY bolds the away
                // name and score, and any code other than home or away leaves all four texts
                // normal.
                val winnerCode = event.winnerCode

                val homeTeamNameTypefaceStyle : Int
                val homeTeamScoreTypefaceStyle : Int
                val awayTeamNameTypefaceStyle : Int
                val awayTeamScoreTypefaceStyle : Int

                if(winnerCode == SSEvent.WINNER_CODE_HOME) {
                    homeTeamNameTypefaceStyle = Typeface.BOLD
                    homeTeamScoreTypefaceStyle = Typeface.BOLD

                    awayTeamNameTypefaceStyle = Typeface.NORMAL
                    awayTeamScoreTypefaceStyle = Typeface.NORMAL
                } else if(winnerCode == SSEvent.WINNER_CODE_AWAY) {
                    homeTeamNameTypefaceStyle = Typeface.NORMAL
                    homeTeamScoreTypefaceStyle = Typeface.NORMAL

                    awayTeamNameTypefaceStyle = Typeface.BOLD
                    awayTeamScoreTypefaceStyle = Typeface.BOLD
                } else {
                    homeTeamNameTypefaceStyle = Typeface.NORMAL
                    homeTeamScoreTypefaceStyle = Typeface.NORMAL

                    awayTeamNameTypefaceStyle = Typeface.NORMAL
                    awayTeamScoreTypefaceStyle = Typeface.NORMAL
                }

                holder.cstEventH2HEventHomeTeamName.setTypeface(homeTeamNameTypeface, homeTeamNameTypefaceStyle)
                // Each score reuses its side's name typeface, so name and score share a family and
                // differ only by the style chosen above.
                holder.cstEventH2HEventHomeTeamScore.setTypeface(homeTeamNameTypeface, homeTeamScoreTypefaceStyle)

                holder.cstEventH2HEventAwayTeamName.setTypeface(awayTeamNameTypeface, awayTeamNameTypefaceStyle)
                holder.cstEventH2HEventAwayTeamScore.setTypeface(awayTeamNameTypeface, awayTeamScoreTypefaceStyle)

                holder.cstEventH2HEventContainer.visibility = View.VISIBLE
            }
            EventH2HItemType.BOTTOM_INFO -> {
                // The footer text is the string resource formatted with the integer resource
                // max_event_h2h_events_size as its argument.
                val label = context.getString(R.string.son___mac_listeleniyor, context.resources.getInteger(R.integer.max_event_h2h_events_size))
                holder.cstEventH2HBottomInfoLabel.text = label
                holder.cstEventH2HBottomInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the child views found once in initializeViews, so setValues never searches the
     * hierarchy on each bind.
     */
    private class ViewHolder {
        lateinit var cstEventH2HTournamentName : TextView
        lateinit var cstEventH2HEventContainer : ConstraintLayout
        lateinit var cstEventH2HBottomInfo : CardView
        lateinit var cstEventH2HEventDate : TextView
        lateinit var cstEventH2HEventHomeTeamName : TextView
        lateinit var cstEventH2HEventHomeTeamScore : TextView
        lateinit var cstEventH2HEventAwayTeamName : TextView
        lateinit var cstEventH2HEventAwayTeamScore : TextView
        lateinit var cstEventH2HBottomInfoLabel : TextView
    }
}
