/*
 * Shows one team as a logo and name, with a tinted check mark after the name while the view is
 * marked selected. The layout is inflated into this LinearLayout once, in init, and its two child
 * views are cached in a ViewHolder. setTeam and setUserSelected each store their value and then
 * redraw everything through setValues. setTeam must run before setUserSelected, because setValues
 * reads the lateinit team.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.extension.loadTeamLogo

class TeamSelectionView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var mTeam: Team

    private lateinit var holder: ViewHolder
    private var mSelected: Boolean = false

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_team_view, this)

        holder = ViewHolder()
        // In the layout editor the children are not looked up, so the holder fields stay unset
        // there and setValues cannot run.
        if (!isInEditMode) {
            holder.cstTeamViewIcon = view.findViewById(R.id.cstTeamViewIcon)
            holder.cstTeamViewName = view.findViewById(R.id.cstTeamViewName)
        }
    }

    fun setTeam(team: Team) {
        mTeam = team
        setValues()
    }

    fun isUserSelected(): Boolean {
        return mSelected
    }

    fun setUserSelected(selected: Boolean) {
        mSelected = selected
        setValues()
    }

    private fun setValues() {
        holder.cstTeamViewIcon.loadTeamLogo(mTeam.id)
        holder.cstTeamViewName.text = mTeam.name
        // A selected view gets the check icon tinted with the secondary colour. An unselected view
        // gets null, so the end-position drawable call below clears a check left from an earlier
        // selected state.
        val drawable = if (isUserSelected()) {
            val rawDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_24dp)!!
            val color = ContextCompat.getColor(context, R.color.secondaryColor)
            val wrapped = DrawableCompat.wrap(rawDrawable)
            DrawableCompat.setTint(wrapped, color)
            wrapped
        } else null
        holder.cstTeamViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    private class ViewHolder {
        lateinit var cstTeamViewIcon: AppCompatImageView

        lateinit var cstTeamViewName: TextView
    }
}
