/*
 * Shows one team top player as a compound view. The constructor inflates custom_best_player_view
 * into this LinearLayout and caches its four child views in a ViewHolder. setPlayer then stores a
 * MyTeamTopPlayer and copies its stat label, name, value and photo into those views.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.MyTeamTopPlayer
import com.ixdalix.footballife.util.enums.TopPlayerType
import com.ixdalix.footballife.util.extension.loadPlayerImage

class BestPlayerView : LinearLayout {

    val TAG = "BestPlayerView"
    /**
     * Last player passed to setPlayer. setValues does nothing while this is null.
     */
    private var mPlayer: MyTeamTopPlayer? = null

    private class ViewHolder {
        lateinit var cstBestPlayerImage: AppCompatImageView
        lateinit var cstBestPlayerStatType: TextView
        lateinit var cstBestPlayerName: TextView
        lateinit var cstBestPlayerValue: TextView
    }

    private lateinit var holder: ViewHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeView()
    }

    private fun initializeView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as root, the layout's children are attached to this view, and the returned
        // rootView is this view itself.
        val rootView = layoutInflater.inflate(R.layout.custom_best_player_view, this)
        holder = ViewHolder()
        // In the layout preview the lookups are skipped, so the holder's fields stay unset and
        // setPlayer cannot be used there.
        if (isInEditMode) {
            return
        }

        holder.run {
            cstBestPlayerStatType = rootView.findViewById(R.id.cstBestPlayerStatType)
            cstBestPlayerImage = rootView.findViewById(R.id.cstBestPlayerImage)
            cstBestPlayerName = rootView.findViewById(R.id.cstBestPlayerName)
            cstBestPlayerValue = rootView.findViewById(R.id.cstBestPlayerValue)
        }
    }

    fun setPlayer(player: MyTeamTopPlayer) {
        mPlayer = player
        setValues()
    }

    private fun setValues() {
        mPlayer?.let { player ->

            val statTypeTextRes = when(player.type) {
                TopPlayerType.GOALS -> R.string.best_player_type_scorer
                TopPlayerType.ASSISTS -> R.string.best_player_type_assist
                TopPlayerType.SCORING_FREQUENCY -> R.string.best_player_type_goal_frequency
                TopPlayerType.ACCURATE_PASSES -> R.string.best_player_type_pass_accuracy
                TopPlayerType.YELLOW_CARDS -> R.string.best_player_type_yellow_card
                TopPlayerType.RED_CARDS -> R.string.best_player_type_red_card
            }
            holder.cstBestPlayerStatType.setText(statTypeTextRes)

            holder.cstBestPlayerName.text = player.name
            holder.cstBestPlayerValue.text = player.value
            // The photo is looked up by player id, not by name.
            holder.cstBestPlayerImage.loadPlayerImage(player.playerId)
        }
    }

}
