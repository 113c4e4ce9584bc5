/*
 * Renders one standings table: an optional translated title with a divider above a vertical list
 * of rows, or an error text when there are no rows. init inflates the layout into this
 * LinearLayout and caches its children in a ViewHolder. setStandings stores the data, and
 * setValues rebuilds the whole display from it. Each call replaces the layout manager and adapter
 * rather than updating the ones already attached.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.StandingsRecyclerAdapter
import com.ixdalix.footballife.dto.ss.standings.SSStandings
import com.ixdalix.footballife.util.Prefs

class TournamentStandingsView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setStandings runs; setValues returns early while it is null.
     */
    private var mSSStandings: SSStandings? = null

    private lateinit var holder: ViewHolder
    private val TAG = "TournamentStandingsView"

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_tournament_standings_view, this)

        holder = ViewHolder()
        // Children are not looked up in the layout editor, so the holder fields stay unset there.
        if (!isInEditMode) {
            holder.cstTournamentStandingsContainer = view.findViewById(R.id.cstTournamentStandingsContainer)
            holder.cstTournamentStandingsTitle = view.findViewById(R.id.cstTournamentStandingsTitle)
            holder.cstTournamentStandingsError = view.findViewById(R.id.cstTournamentStandingsError)
            holder.cstTournamentStandingsItems = view.findViewById(R.id.cstTournamentStandingsItems)
            holder.cstTournamentStandingsDivider = view.findViewById(R.id.cstTournamentStandingsDivider)
        }
    }

    fun setStandings(ssStandings: SSStandings) {
        mSSStandings = ssStandings
        setValues()
    }

    private fun setValues() {
        if (mSSStandings == null) return

        val name = mSSStandings!!.name
        // The title text is the stored label translation for the table name, not the name itself.
        // An empty translation hides both the title and its divider, leaving only the rows or the
        // error text.
        val translation = Prefs.getLabelTranslation(context, name)
        if (translation.isNotEmpty()) {
            holder.cstTournamentStandingsTitle.text = translation
            holder.cstTournamentStandingsTitle.visibility = View.VISIBLE
            holder.cstTournamentStandingsDivider.visibility = View.VISIBLE
        } else {
            holder.cstTournamentStandingsTitle.visibility = View.GONE
            holder.cstTournamentStandingsDivider.visibility = View.GONE
        }

        val rows = mSSStandings!!.rows
        // An empty row list shows the error text in place of the list. The list is only hidden, so
        // it keeps any adapter set by an earlier non-empty call.
        if (rows.isEmpty()) {
            holder.cstTournamentStandingsError.visibility = View.VISIBLE
            holder.cstTournamentStandingsItems.visibility = View.GONE
        } else {
            // A fresh vertical, non-reversed layout manager and a new adapter over the current
            // rows are built on every non-empty update.
            val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.cstTournamentStandingsItems.layoutManager = mLayoutManager

            val adapter = StandingsRecyclerAdapter(rows, true)
            holder.cstTournamentStandingsItems.adapter = adapter

            holder.cstTournamentStandingsError.visibility = View.GONE
            holder.cstTournamentStandingsItems.visibility = View.VISIBLE
        }
    }

    private class ViewHolder {
        lateinit var cstTournamentStandingsContainer: LinearLayout

        lateinit var cstTournamentStandingsTitle: TextView

        lateinit var cstTournamentStandingsError: TextView

        lateinit var cstTournamentStandingsItems: RecyclerView

        lateinit var cstTournamentStandingsDivider: View
    }
}
