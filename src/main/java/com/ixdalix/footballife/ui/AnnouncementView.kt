/*
 * Fills an announcement card from an Announcement: an optional icon, an optional title, the
 * description and an optional action button. setAnnouncement stores the item and binds every view
 * at once. The button's listener depends on whether the announcement has a target and on its type.
 * It opens team selection, a URL or an event screen, or it dismisses the announcement. Dismissing
 * removes it through MyTeamRepository and posts the updated team to the shared
 * MyTeamLiveDataRepository.myTeam LiveData as Resource.Success.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.EventDetailsActivity
import com.ixdalix.footballife.activity.TeamSelectionActivity
import com.ixdalix.footballife.dto.app.Announcement
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.repository.MyTeamRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.AnnouncementIconType
import com.ixdalix.footballife.util.enums.AnnouncementType
import com.ixdalix.footballife.viewmodel.myteam.MyTeamLiveDataRepository

class AnnouncementView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val TAG: String = AnnouncementView::class.java.simpleName

    private lateinit var holder: ViewHolder
    private lateinit var mAnnouncement: Announcement
    /**
     * Assigned only when an announcement is dismissed.
     */
    private lateinit var myTeamRepository: MyTeamRepository

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_announcement_view, this)
        holder = ViewHolder()

        if (!isInEditMode) {
            holder.cstAnnouncementIcon = view.findViewById(R.id.cstAnnouncementIcon)
            holder.cstAnnouncementTitle = view.findViewById(R.id.cstAnnouncementTitle)
            holder.cstAnnouncementDescription = view.findViewById(R.id.cstAnnouncementDescription)
            holder.cstAnnouncementAction = view.findViewById(R.id.cstAnnouncementAction)
        }
    }

    /**
     * Must be called before the button can be clicked, because the listeners read mAnnouncement. A
     * later call binds all views again and replaces the listener.
     */
    fun setAnnouncement(announcement: Announcement) {
        mAnnouncement = announcement

        setValues()
    }

    private fun setValues() {
        // icon
        var iconRes: Int? = null
        val icon = mAnnouncement.icon
        if (icon != null) {
            // The when covers every AnnouncementIconType, so any non-null icon yields a drawable.
            iconRes = when (icon) {
                AnnouncementIconType.ANNOUNCEMENT -> R.drawable.ic_announcement
                AnnouncementIconType.CHAMPION -> R.drawable.ic_champion
                AnnouncementIconType.SAD -> R.drawable.ic_sad_emoji_48dp
                AnnouncementIconType.WARNING -> R.drawable.ic_warning
                AnnouncementIconType.STAR -> R.drawable.ic_star
                AnnouncementIconType.MATCH_DAY -> R.drawable.ic_match_day
            }
            holder.cstAnnouncementIcon.setImageResource(iconRes)
        }
        // A null icon hides the image view instead of leaving a stale drawable.
        holder.cstAnnouncementIcon.visibility = if (iconRes != null) View.VISIBLE else View.GONE

        // description
        holder.cstAnnouncementDescription.text = mAnnouncement.description

        // title
        val title = mAnnouncement.title
        if (title != null) {
            holder.cstAnnouncementTitle.text = title
        }
        holder.cstAnnouncementTitle.visibility = if (title != null) View.VISIBLE else View.GONE

        // button text
        val buttonText = mAnnouncement.buttonText
        if (buttonText != null) {
            holder.cstAnnouncementAction.text = buttonText
            // Used when there is no target: the button then only dismisses the announcement.
            val actionListener = OnClickListener { hideAndRemoveAnnouncement() }
            val target = mAnnouncement.target
            // The navigation branches do not remove the announcement, so it stays in the team
            // afterwards.
            val onClickAction = if (target != null) OnClickListener {
                // The type is read when the button is clicked, and target is the value captured
                // while binding.
                when (mAnnouncement.type) {
                    // This branch ignores the target string.
                    AnnouncementType.TEAM_SELECTION -> {
                        val goToTeamSelectionIntent = Intent(context, TeamSelectionActivity::class.java)
                        context.startActivity(goToTeamSelectionIntent)
                    }
                    AnnouncementType.GO_TO_URL -> {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(target)
                        // NEW_TASK lets the view start the URL activity from a context that might
                        // not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    AnnouncementType.GO_TO_EVENT -> {
                        // A target such as "42" opens event 42 under the "ssEventId" extra, while
                        // "abc" parses to null and the click does nothing.
                        val eventId = target.toLongOrNull()

                        if (eventId != null) {
                            val bundle = Bundle()
                            bundle.putLong("ssEventId", eventId)

                            val intent = Intent(context, EventDetailsActivity::class.java)
                            intent.putExtras(bundle)

                            context.startActivity(intent)
                        }
                    }
                    else -> {
                        // Types without navigation fall back to dismissing.
                        hideAndRemoveAnnouncement()
                    }
                }
            } else actionListener
            holder.cstAnnouncementAction.setOnClickListener(onClickAction)
        }
        // With no button text the button is hidden and keeps any listener from an earlier binding.
        holder.cstAnnouncementAction.visibility = if(buttonText != null) View.VISIBLE else View.GONE
    }

    private fun hideAndRemoveAnnouncement() {
        // remove announcement from my team
        myTeamRepository = MyTeamRepository(context)
        val updatedMyTeam: MyTeam? = myTeamRepository.removeAnnouncement(this.mAnnouncement)
        // publish the updated team
        if (updatedMyTeam != null) {
            // postValue hands the team to the main thread. This view is not hidden here; the
            // change shows only through observers of that LiveData.
            MyTeamLiveDataRepository.myTeam.postValue(Resource.Success(updatedMyTeam))
        }
    }

    private class ViewHolder {
        lateinit var cstAnnouncementIcon: ImageView
        lateinit var cstAnnouncementTitle: TextView
        lateinit var cstAnnouncementDescription: TextView
        lateinit var cstAnnouncementAction: AppCompatButton
    }
}
