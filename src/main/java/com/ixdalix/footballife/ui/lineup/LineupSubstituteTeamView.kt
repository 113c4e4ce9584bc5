/*
 * Shows one team's substitute header (name, logo and two colour swatches) in either a home-styled
 * or an away-styled card inflated from one layout. The constructor inflates the layout and caches
 * its child views in a private ViewHolder. setTeam stores the team and side, then setValues fills
 * only that side's card and hides the other. When the view is in edit mode no children are bound,
 * so setTeam must not be called there, because the lateinit holder fields are still unset.
 */
package com.ixdalix.footballife.ui.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.team.SSTeam
import com.ixdalix.footballife.util.extension.loadTeamLogo
import com.ixdalix.footballife.util.extension.setTint

class LineupSubstituteTeamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {

    private val TAG = LineupSubstituteTeamView::class.java.simpleName

    private lateinit var holder: ViewHolder

    /**
     * This runs before mIsHome and mSSTeam further down are initialised, so initializeView must
     * not read those fields.
     */
    init {
        initializeView()
    }

    private fun initializeView(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly under this
        // LinearLayout, which is why findViewById on this view finds them.
        inflater.inflate(R.layout.custom_lineup_substitute_team_view, this)
        holder = ViewHolder()
        // In the layout editor preview the lookups are skipped, and every holder field stays
        // uninitialised.
        if (!isInEditMode) {
            holder.cstLineupSubstituteTeamHome = findViewById(R.id.cstLineupSubstituteTeamHome)
            holder.cstLineupSubstituteTeamAway = findViewById(R.id.cstLineupSubstituteTeamAway)
            holder.cstLineupSubstituteTeamImageHome =
                findViewById(R.id.cstLineupSubstituteTeamImageHome)
            holder.cstLineupSubstituteTeamImageAway =
                findViewById(R.id.cstLineupSubstituteTeamImageAway)
            holder.cstLineupSubstituteTeamNameHome =
                findViewById(R.id.cstLineupSubstituteTeamNameHome)
            holder.cstLineupSubstituteTeamNameAway =
                findViewById(R.id.cstLineupSubstituteTeamNameAway)
            holder.cstLineupSubstituteTeamColor1Home =
                findViewById(R.id.cstLineupSubstituteTeamColor1Home)
            holder.cstLineupSubstituteTeamColor2Home =
                findViewById(R.id.cstLineupSubstituteTeamColor2Home)
            holder.cstLineupSubstituteTeamColor1Away =
                findViewById(R.id.cstLineupSubstituteTeamColor1Away)
            holder.cstLineupSubstituteTeamColor2Away =
                findViewById(R.id.cstLineupSubstituteTeamColor2Away)
        }
    }

    /**
     * The chosen side and team are kept so that setValues can rebuild the display from them.
     */
    private var mIsHome: Boolean = true
    private var mSSTeam: SSTeam? = null

    /**
     * @param isHome : true if home team, false if away team
     */
    fun setTeam(team: SSTeam, isHome: Boolean){
        mSSTeam = team
        mIsHome = isHome
        setValues()
    }

    private fun setValues(){
        // With no team set nothing is drawn, and the cards keep whatever visibility they last had.
        if(mSSTeam == null){
            return
        }

        val name = mSSTeam?.name
        // mSSTeam is a mutable property, so Kotlin cannot smart-cast it after the null check,
        // which is why the code uses ?. and !!.
        val id = mSSTeam!!.id
        val color1 = mSSTeam?.teamColors?.primary
        val color2 = mSSTeam?.teamColors?.secondary
        if(mIsHome){
            // home team
            holder.cstLineupSubstituteTeamNameHome.text = name
            holder.cstLineupSubstituteTeamImageHome.loadTeamLogo(id)
            // Both colours must be non-null and non-empty. For example, a primary of "#FF0000"
            // with an empty secondary hides both swatches instead of showing one.
            if(!color1.isNullOrEmpty() && !color2.isNullOrEmpty()){
                holder.cstLineupSubstituteTeamColor1Home.setTint(color1)
                holder.cstLineupSubstituteTeamColor2Home.setTint(color2)
                holder.cstLineupSubstituteTeamColor1Home.visibility = VISIBLE
                holder.cstLineupSubstituteTeamColor2Home.visibility = VISIBLE
            } else{
                holder.cstLineupSubstituteTeamColor1Home.visibility = GONE
                holder.cstLineupSubstituteTeamColor2Home.visibility = GONE
            }
            // Both cards are set on every call, so reusing the view for the other side hides the
            // card it showed before.
            holder.cstLineupSubstituteTeamHome.visibility = VISIBLE
            holder.cstLineupSubstituteTeamAway.visibility = GONE
        } else{
            holder.cstLineupSubstituteTeamNameAway.text = name
            holder.cstLineupSubstituteTeamImageAway.loadTeamLogo(id)
            if(!color1.isNullOrEmpty() && !color2.isNullOrEmpty()){
                holder.cstLineupSubstituteTeamColor1Away.setTint(color1)
                holder.cstLineupSubstituteTeamColor2Away.setTint(color2)
                holder.cstLineupSubstituteTeamColor1Away.visibility = VISIBLE
                holder.cstLineupSubstituteTeamColor2Away.visibility = VISIBLE
            } else{
                holder.cstLineupSubstituteTeamColor1Away.visibility = GONE
                holder.cstLineupSubstituteTeamColor2Away.visibility = GONE
            }
            holder.cstLineupSubstituteTeamHome.visibility = GONE
            holder.cstLineupSubstituteTeamAway.visibility = VISIBLE
        }
    }

    /**
     * Caches the looked-up children so setValues does not call findViewById again. The Color1 and
     * Color2 images are the swatches tinted with the team colours.
     */
    private class ViewHolder{
        lateinit var cstLineupSubstituteTeamHome: CardView
        lateinit var cstLineupSubstituteTeamAway: CardView
        lateinit var cstLineupSubstituteTeamImageHome: AppCompatImageView
        lateinit var cstLineupSubstituteTeamImageAway: AppCompatImageView
        lateinit var cstLineupSubstituteTeamNameHome: TextView
        lateinit var cstLineupSubstituteTeamNameAway: TextView
        lateinit var cstLineupSubstituteTeamColor1Home: AppCompatImageView
        lateinit var cstLineupSubstituteTeamColor2Home: AppCompatImageView
        lateinit var cstLineupSubstituteTeamColor1Away: AppCompatImageView
        lateinit var cstLineupSubstituteTeamColor2Away: AppCompatImageView
    }
}
