/*
 * Shows three consecutive standings rows and an optional tournament-name header, and marks with a
 * background the row whose team id matches a chosen team. Construction inflates the layout into
 * this view and caches the header and every row's child views in a ViewHolder. After that, a
 * caller passes the rows to setMyTeamStandings. It settles the team id to mark, stores the inputs
 * and then calls setValues to fill the rows. setValues reads list indexes 0, 1 and 2, so the list
 * must hold at least three entries or an IndexOutOfBoundsException is thrown.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.MyTeamStandings
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.extension.loadTeamLogo

class MyTeamStandingsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  /**
   * Holds the header plus, for each of the three fixed rows, its container and seven child views.
   * They are looked up once at construction, so each refresh only assigns text, logos and
   * backgrounds.
   */
  private class ViewHolder {
    lateinit var cstMyTeamStandingsHeaderTournamentName: TextView
    lateinit var cstMyTeamStandingsRow1: ConstraintLayout
    lateinit var cstMyTeamStandingsRow1Position: TextView
    lateinit var cstMyTeamStandingsRow1TeamLogo: ImageView
    lateinit var cstMyTeamStandingsRow1Points: TextView
    lateinit var cstMyTeamStandingsRow1Average: TextView
    lateinit var cstMyTeamStandingsRow1WinDrawLoss: TextView
    lateinit var cstMyTeamStandingsRow1Played: TextView
    lateinit var cstMyTeamStandingsRow1TeamName: TextView
    lateinit var cstMyTeamStandingsRow2: ConstraintLayout
    lateinit var cstMyTeamStandingsRow2Position: TextView
    lateinit var cstMyTeamStandingsRow2TeamLogo: ImageView
    lateinit var cstMyTeamStandingsRow2Points: TextView
    lateinit var cstMyTeamStandingsRow2Average: TextView
    lateinit var cstMyTeamStandingsRow2WinDrawLoss: TextView
    lateinit var cstMyTeamStandingsRow2Played: TextView
    lateinit var cstMyTeamStandingsRow2TeamName: TextView
    lateinit var cstMyTeamStandingsRow3: ConstraintLayout
    lateinit var cstMyTeamStandingsRow3Position: TextView
    lateinit var cstMyTeamStandingsRow3TeamLogo: ImageView
    lateinit var cstMyTeamStandingsRow3Points: TextView
    lateinit var cstMyTeamStandingsRow3Average: TextView
    lateinit var cstMyTeamStandingsRow3WinDrawLoss: TextView
    lateinit var cstMyTeamStandingsRow3Played: TextView
    lateinit var cstMyTeamStandingsRow3TeamName: TextView
  }

  /**
   * Assigned during construction, so it exists before any setter call. Its fields are filled only
   * outside edit mode.
   */
  private lateinit var holder: ViewHolder

  /**
   * Set only by setMyTeamStandings, so setValues must not run before that call or reading it
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var mMyTeamStandings: List<MyTeamStandings>
  /**
   * Team id whose row gets the favorite background. It stays null until some call supplies an id.
   * A later call that gets no id from the argument or from preferences leaves the previous value
   * in place.
   */
  private var mSSTeamId: Long? = null
  private var mUniqueTournamentName: String? = null

  init {
    initializeView()
  }

  private fun initializeView() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Passing this as the root attaches the inflated children to this view and returns this view.
    // The findViewById calls below therefore search this view's own subtree.
    val view = inflater.inflate(R.layout.custom_myteam_standings_view, this)
    holder = ViewHolder()
    // In the layout editor the lookups are skipped and the holder fields stay uninitialized, so
    // setMyTeamStandings must not be called in that mode.
    if (!isInEditMode) {
      holder.cstMyTeamStandingsHeaderTournamentName = view.findViewById(R.id.cstMyTeamStandingsHeaderTournamentName)
      holder.cstMyTeamStandingsRow1 = view.findViewById(R.id.cstMyTeamStandingsRow1)
      holder.cstMyTeamStandingsRow1Position = view.findViewById(R.id.cstMyTeamStandingsRow1Position)
      holder.cstMyTeamStandingsRow1TeamLogo = view.findViewById(R.id.cstMyTeamStandingsRow1TeamLogo)
      holder.cstMyTeamStandingsRow1Points = view.findViewById(R.id.cstMyTeamStandingsRow1Points)
      holder.cstMyTeamStandingsRow1Average = view.findViewById(R.id.cstMyTeamStandingsRow1Average)
      holder.cstMyTeamStandingsRow1WinDrawLoss = view.findViewById(R.id.cstMyTeamStandingsRow1WinDrawLoss)
      holder.cstMyTeamStandingsRow1Played = view.findViewById(R.id.cstMyTeamStandingsRow1Played)
      holder.cstMyTeamStandingsRow1TeamName = view.findViewById(R.id.cstMyTeamStandingsRow1TeamName)
      holder.cstMyTeamStandingsRow2 = view.findViewById(R.id.cstMyTeamStandingsRow2)
      holder.cstMyTeamStandingsRow2Position = view.findViewById(R.id.cstMyTeamStandingsRow2Position)
      holder.cstMyTeamStandingsRow2TeamLogo = view.findViewById(R.id.cstMyTeamStandingsRow2TeamLogo)
      holder.cstMyTeamStandingsRow2Points = view.findViewById(R.id.cstMyTeamStandingsRow2Points)
      holder.cstMyTeamStandingsRow2Average = view.findViewById(R.id.cstMyTeamStandingsRow2Average)
      holder.cstMyTeamStandingsRow2WinDrawLoss = view.findViewById(R.id.cstMyTeamStandingsRow2WinDrawLoss)
      holder.cstMyTeamStandingsRow2Played = view.findViewById(R.id.cstMyTeamStandingsRow2Played)
      holder.cstMyTeamStandingsRow2TeamName = view.findViewById(R.id.cstMyTeamStandingsRow2TeamName)
      holder.cstMyTeamStandingsRow3 = view.findViewById(R.id.cstMyTeamStandingsRow3)
      holder.cstMyTeamStandingsRow3Position = view.findViewById(R.id.cstMyTeamStandingsRow3Position)
      holder.cstMyTeamStandingsRow3TeamLogo = view.findViewById(R.id.cstMyTeamStandingsRow3TeamLogo)
      holder.cstMyTeamStandingsRow3Points = view.findViewById(R.id.cstMyTeamStandingsRow3Points)
      holder.cstMyTeamStandingsRow3Average = view.findViewById(R.id.cstMyTeamStandingsRow3Average)
      holder.cstMyTeamStandingsRow3WinDrawLoss = view.findViewById(R.id.cstMyTeamStandingsRow3WinDrawLoss)
      holder.cstMyTeamStandingsRow3Played = view.findViewById(R.id.cstMyTeamStandingsRow3Played)
      holder.cstMyTeamStandingsRow3TeamName = view.findViewById(R.id.cstMyTeamStandingsRow3TeamName)
    }
  }

  /**
   * An explicit ssTeamId wins over the saved selection. For example, passing 42 marks the row
   * whose ssTeamId is 42 even if preferences name another team. uniqueTournamentName defaults to
   * null, which hides the header.
   */
  fun setMyTeamStandings(myTeamStandings: List<MyTeamStandings>, ssTeamId: Long?, uniqueTournamentName: String? = null) {
    if (ssTeamId != null) {
      mSSTeamId = ssTeamId
    } else {
      // Fall back to the team saved as selected in preferences
      val valueJson = Prefs.getString(context, PrefsKey.SelectedTeam)
      // If nothing is stored under SelectedTeam, or parsing yields null, mSSTeamId is not touched.
      val valueJsonToSelectedTeam: Team? = if (valueJson != null) {
        GsonUtil.get().fromJson(valueJson, Team::class.java)
      } else {
        null
      }
      if (valueJsonToSelectedTeam != null) {
        mSSTeamId = valueJsonToSelectedTeam.id
      }
    }
    // Stored before setValues runs, because setValues reads these fields rather than taking
    // parameters.
    mMyTeamStandings = myTeamStandings
    mUniqueTournamentName = uniqueTournamentName
    setValues()
  }

  private fun setValues() {
    // Both null and "" hide the header with GONE, so it takes no space. Any other text is shown
    // and made visible again after an earlier call hid it.
    if (!(mUniqueTournamentName.isNullOrEmpty())) {
      holder.cstMyTeamStandingsHeaderTournamentName.text = mUniqueTournamentName
      holder.cstMyTeamStandingsHeaderTournamentName.visibility = View.VISIBLE
    } else {
      // mUniqueTournamentName is Null or Empty
      holder.cstMyTeamStandingsHeaderTournamentName.visibility = View.GONE
    }

    // Fills the first row from index 0. The displayed name is whatever Prefs.getTeamName returns
    // for the row's id, with the row's own name passed as the other argument. Average is shown
    // through toString, so its format follows the type getAverage returns.
    mMyTeamStandings[0].let { myTeamStandingsData ->
      holder.cstMyTeamStandingsRow1Position.text = myTeamStandingsData.position.toString()
      holder.cstMyTeamStandingsRow1TeamLogo.loadTeamLogo(myTeamStandingsData.ssTeamId)
      val teamName = Prefs.getTeamName(context, myTeamStandingsData.ssTeamId, myTeamStandingsData.name)
      holder.cstMyTeamStandingsRow1TeamName.text = teamName
      holder.cstMyTeamStandingsRow1Played.text = myTeamStandingsData.played.toString()
      holder.cstMyTeamStandingsRow1WinDrawLoss.text = myTeamStandingsData.getWinDrawLoss()
      holder.cstMyTeamStandingsRow1Average.text = myTeamStandingsData.getAverage().toString()
      holder.cstMyTeamStandingsRow1Points.text = myTeamStandingsData.points.toString()
      // Only a matching row gets the background, and nothing here restores a non-matching row. For
      // example, with mSSTeamId 42 and row ids 10, 42, 7, only row 2 is marked. With mSSTeamId
      // null, a row is marked only if its ssTeamId is also null.
      if ((myTeamStandingsData.ssTeamId == mSSTeamId)) {
        holder.cstMyTeamStandingsRow1.setBackgroundResource(R.drawable.standings_myteam_favorite_team_background)
      }
    }
    // Same steps as row 1, for index 1 and the second row's views.
    mMyTeamStandings[1].let { myTeamStandingsData ->
      holder.cstMyTeamStandingsRow2Position.text = myTeamStandingsData.position.toString()
      holder.cstMyTeamStandingsRow2TeamLogo.loadTeamLogo(myTeamStandingsData.ssTeamId)
      val teamName = Prefs.getTeamName(context, myTeamStandingsData.ssTeamId, myTeamStandingsData.name)
      holder.cstMyTeamStandingsRow2TeamName.text = teamName
      holder.cstMyTeamStandingsRow2Played.text = myTeamStandingsData.played.toString()
      holder.cstMyTeamStandingsRow2WinDrawLoss.text = myTeamStandingsData.getWinDrawLoss()
      holder.cstMyTeamStandingsRow2Average.text = myTeamStandingsData.getAverage().toString()
      holder.cstMyTeamStandingsRow2Points.text = myTeamStandingsData.points.toString()
      if ((myTeamStandingsData.ssTeamId == mSSTeamId)) {
        holder.cstMyTeamStandingsRow2.setBackgroundResource(R.drawable.standings_myteam_favorite_team_background)
      }
    }
    // Same steps for index 2. Entries after index 2 are never read, so a longer list shows only
    // its first three rows.
    mMyTeamStandings[2].let { myTeamStandingsData ->
      holder.cstMyTeamStandingsRow3Position.text = myTeamStandingsData.position.toString()
      holder.cstMyTeamStandingsRow3TeamLogo.loadTeamLogo(myTeamStandingsData.ssTeamId)
      val teamName = Prefs.getTeamName(context, myTeamStandingsData.ssTeamId, myTeamStandingsData.name)
      holder.cstMyTeamStandingsRow3TeamName.text = teamName
      holder.cstMyTeamStandingsRow3Played.text = myTeamStandingsData.played.toString()
      holder.cstMyTeamStandingsRow3WinDrawLoss.text = myTeamStandingsData.getWinDrawLoss()
      holder.cstMyTeamStandingsRow3Average.text = myTeamStandingsData.getAverage().toString()
      holder.cstMyTeamStandingsRow3Points.text = myTeamStandingsData.points.toString()
      if ((myTeamStandingsData.ssTeamId == mSSTeamId)) {
        holder.cstMyTeamStandingsRow3.setBackgroundResource(R.drawable.standings_myteam_favorite_team_background)
      }
    }
  }

}
