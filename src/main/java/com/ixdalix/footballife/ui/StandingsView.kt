/*
 * Shows one league-table row as a custom ConstraintLayout by inflating a fixed layout into itself
 * and keeping its child views in a private holder. Callers hand a row to setStandingsRow, which
 * reloads the saved favourite team from preferences as JSON and then redraws every field. While
 * the row has a live-match column, points, average and played use the live colour, and the
 * matching win, draw or loss count is coloured inside the wins/draws/losses text. Otherwise the
 * row's prepared winDrawLoss string is shown. The container gets a highlight background for the
 * favourite team and for a few fixed team ids.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.standings.SSStandingRow
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.extension.loadTeamLogo
import java.util.Locale

class StandingsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val TAG = "StandingsView"
    /**
     * Bound once in initializeView, and every later redraw reaches the child views through it.
     */
    private lateinit var holder: ViewHolder
    private lateinit var mStandingsRow: SSStandingRow
    /**
     * Read again on each setStandingsRow call, so a favourite changed in preferences shows up on
     * the next bind.
     */
    private var mFavoriteTeam: Team? = null
    private var mIsRoundedBackgroundEnabled: Boolean = false

    init {
        initializeView()
    }

    private class ViewHolder {
        lateinit var cstStandingsContainer: ConstraintLayout
        lateinit var cstStandingsPosition: TextView
        lateinit var cstStandingsTeamLogo: ImageView
        lateinit var cstStandingsPoints: TextView
        lateinit var cstStandingsAverage: TextView
        lateinit var cstStandingsWinDrawLoss: TextView
        lateinit var cstStandingsPlayed: TextView
        lateinit var cstStandingsTeamName: TextView
    }

    private fun initializeView() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated layout directly under this view, so v is the
        // view itself and findViewById searches its new children.
        val v = inflater.inflate(R.layout.custom_standings_view, this)
        holder = ViewHolder()

        // Layout previews skip these lookups and leave the holder fields unset, so setValues must
        // not run in edit mode, because reading an unset lateinit field throws.
        if (!isInEditMode) {
            holder.cstStandingsContainer = v.findViewById(R.id.cstStandingsContainer)
            holder.cstStandingsPosition = v.findViewById(R.id.cstStandingsPosition)
            holder.cstStandingsTeamLogo = v.findViewById(R.id.cstStandingsTeamLogo)
            holder.cstStandingsPoints = v.findViewById(R.id.cstStandingsPoints)
            holder.cstStandingsAverage = v.findViewById(R.id.cstStandingsAverage)
            holder.cstStandingsWinDrawLoss = v.findViewById(R.id.cstStandingsWinDrawLoss)
            holder.cstStandingsPlayed = v.findViewById(R.id.cstStandingsPlayed)
            holder.cstStandingsTeamName = v.findViewById(R.id.cstStandingsTeamName)
        }

    }

    fun setStandingsRow(standingsRow: SSStandingRow, isRoundedBackgroundEnabled: Boolean = false) {

        //Get the favorite team if any
        val favoriteTeamString = Prefs.getString(context, PrefsKey.SelectedTeam)
        // When the preference is missing, any favourite left from an earlier call is cleared
        // instead of kept.
        mFavoriteTeam = if (favoriteTeamString == null) null else GsonUtil.get().fromJson(favoriteTeamString, Team::class.java)

        //Set standings row details
        mStandingsRow = standingsRow
        mIsRoundedBackgroundEnabled = isRoundedBackgroundEnabled

        // mStandingsRow has to be assigned before this call, because setValues reads it directly.
        setValues()
    }

    private fun setValues() {

        val defaultColor = resources.getColor(R.color.textColor)
        val winColor = resources.getColor(R.color.standingsLiveTextColor)

        holder.cstStandingsPosition.text = mStandingsRow.position.toString()
        holder.cstStandingsTeamLogo.loadTeamLogo(mStandingsRow.team.id)
        holder.cstStandingsTeamName.text = Prefs.getTeamName(context, mStandingsRow.team.id, mStandingsRow.team.name)
        holder.cstStandingsPlayed.text = mStandingsRow.matches.toString()
        holder.cstStandingsAverage.text = mStandingsRow.average.toString()
        holder.cstStandingsPoints.text = mStandingsRow.points.toString()

        if (mStandingsRow.liveMatchWinnerCodeColumn != null) {

            holder.cstStandingsPoints.setTextColor(winColor)
            holder.cstStandingsAverage.setTextColor(winColor)
            holder.cstStandingsPlayed.setTextColor(winColor)

            val ssWinnerType = mStandingsRow.liveMatchWinnerCodeColumn!!
            val builder = SpannableStringBuilder()

            // The column name is compared in lower case using English rules, so "Wins" and "WINS"
            // both match. For example, wins 5, draws 2, losses 1 with column "Draws" renders 5/2/1
            // with only the 2 in the live colour.
            if (ssWinnerType.lowercase(Locale.ENGLISH) == "wins") {
                val winsString = SpannableString(mStandingsRow.wins.toString())
                // The span covers only the count, so the slashes appended later keep the default
                // colour.
                winsString.setSpan(ForegroundColorSpan(winColor), 0, winsString.length, 0)
                builder.append(winsString)
            } else {
                builder.append(mStandingsRow.wins.toString())
            }
            builder.append("/")
            if (ssWinnerType.lowercase(Locale.ENGLISH) == "draws")  {
                val drawsString = SpannableString(mStandingsRow.draws.toString())
                drawsString.setSpan(ForegroundColorSpan(winColor), 0, drawsString.length, 0)
                builder.append(drawsString)
            } else {
                builder.append(mStandingsRow.draws.toString())
            }
            builder.append("/")
            if (ssWinnerType.lowercase(Locale.ENGLISH) == "losses") {
                val lossesString = SpannableString(mStandingsRow.losses.toString())
                lossesString.setSpan(ForegroundColorSpan(winColor), 0, lossesString.length, 0)
                builder.append(lossesString)
            } else {
                builder.append(mStandingsRow.losses.toString())
            }

            holder.cstStandingsWinDrawLoss.setText(builder,TextView.BufferType.SPANNABLE)
        } else {
            // Resetting the colours matters when a view that showed a live row is rebound to a
            // non-live one, since the live colour would otherwise stay.
            holder.cstStandingsPoints.setTextColor(defaultColor)
            holder.cstStandingsAverage.setTextColor(defaultColor)
            holder.cstStandingsPlayed.setTextColor(defaultColor)
            // Uses the row's preformatted string instead of rebuilding it from the separate
            // counts.
            holder.cstStandingsWinDrawLoss.text = mStandingsRow.winDrawLoss
            holder.cstStandingsPoints.setTextColor(defaultColor)
        }

        // Clears any earlier highlight first, so a rebound view shows the background only when the
        // current row qualifies.
        holder.cstStandingsContainer.setBackgroundResource(0)

        val isAzerbaycan = DeviceUtils.isAzerbaycan(context)

        // The highlight applies when the id matches the saved favourite, when it equals 4700 on
        // any device, or when it equals 4742 and DeviceUtils.isAzerbaycan returns true.
        if ((mFavoriteTeam != null && mStandingsRow.team.id == mFavoriteTeam!!.id) || mStandingsRow.team.id == 4700L || (isAzerbaycan && mStandingsRow.team.id == 4742L)) {

            // Rounded mode picks the myteam drawable; otherwise the plain favourite drawable is
            // used.
            val drawableId = when (mIsRoundedBackgroundEnabled) {
                true -> R.drawable.standings_myteam_favorite_team_background
                else -> R.drawable.standings_favorite_team_background
            }

            holder.cstStandingsContainer.setBackgroundResource(drawableId)
        }

        setLiveTextColor(mStandingsRow.liveMatchWinnerCodeColumn)
    }

    private fun setLiveTextColor(liveMatchWinnerCodeColumn: String?) {
    }
}
