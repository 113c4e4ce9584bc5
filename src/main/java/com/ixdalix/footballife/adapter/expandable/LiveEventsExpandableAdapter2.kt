/*
 * Feeds an ExpandableListView with live football scores. Each group is an SSLiveEventCategory, and
 * each child is an SSEvent from that category's events list, shown either as a tournament header
 * row or as a match row. getGroupView and getChildView inflate their view-binding layouts only
 * when no recycled view is passed in, and they keep a view holder in the view's tag. On every call
 * they rebind all fields from categoryItems, so changes the caller makes to that list appear after
 * notifyDataSetChanged. The favourite team read from Prefs at construction is shared by all match
 * rows to pick their background.
 */
package com.ixdalix.footballife.adapter.expandable

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.EventDetailsActivity
import com.ixdalix.footballife.databinding.RowItemLiveScoresCategoryBinding
import com.ixdalix.footballife.databinding.RowItemLiveScoresEventBinding
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.category.SSCategory
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategory
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.extension.getTime
import com.ixdalix.footballife.util.extension.loadCategoryLogo

/**
 * categoryItems is read directly by every getter and view method, so group and child positions
 * always index into its current contents.
 */
class LiveEventsExpandableAdapter2(
    private var context: Context,
    var categoryItems: MutableList<SSLiveEventCategory>) : BaseExpandableListAdapter() {

    private val TAG = "LiveEventsExpandableAdapter2"

    private val CHILD_TYPE_TOURNAMENT = 1
    private val CHILD_TYPE_EVENT = 2
    /**
     * Stays null when no team was saved under PrefsKey.SelectedTeam; match rows then skip the
     * favourite-team highlight.
     */
    private var favoriteTeam : Team? = null

    /**
     * Each inflation overwrites these bindings, so they only refer to the most recently inflated
     * row; recycled rows reach their widgets through the view holder in the tag instead.
     */
    private lateinit var bindingCategory: RowItemLiveScoresCategoryBinding
    private lateinit var bindingEvent: RowItemLiveScoresEventBinding

    /**
     * Reads the saved team as a JSON string and parses it with Gson into a Team, once per adapter
     * instance, so a later change to the saved team only takes effect in a new adapter.
     */
    init {
        val favoriteTeamStr = Prefs.getString(context, PrefsKey.SelectedTeam)
        val favoriteTeam = favoriteTeamStr?.let { GsonUtil.get().fromJson(favoriteTeamStr, Team::class.java) }
        if (favoriteTeam != null) {
            this.favoriteTeam = favoriteTeam
        }
    }

    override fun getGroupCount(): Int {
        return categoryItems.size
    }

    /**
     * A category whose events list is null reports zero children, so getChild is never asked for a
     * row in it.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val categoryId = categoryItems[groupPosition].category.id
        val childrenCount = categoryItems[groupPosition].events?.size ?: 0
        return childrenCount
    }

    override fun getGroup(groupPosition: Int): Any {
        return categoryItems[groupPosition]
    }

    /**
     * Throws with both positions in the message when the category has no events list, instead of
     * returning null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SSEvent {
        return categoryItems[groupPosition].events?.get(childPosition) ?: throw Exception("groupPosition: $groupPosition, childPosition: $childPosition")
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids restart at 0 in every group, so they are only unique within one group;
     * hasStableIds returning false matches this.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view: View?
        val viewHolderCategory: ViewHolderCategory

        // A null convertView means nothing can be recycled, so the layout is inflated and its
        // widgets are cached in a ViewHolderCategory stored as the view's tag.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            bindingCategory = RowItemLiveScoresCategoryBinding.inflate(inflater)
            view = bindingCategory.root

            viewHolderCategory = ViewHolderCategory()
            viewHolderCategory.ivLiveScoresCategoryIcon         = bindingCategory.ivLiveScoresCategoryIcon
            viewHolderCategory.ivLiveScoresCategoryToggleIcon   = bindingCategory.ivLiveScoresCategoryToggleIcon
            viewHolderCategory.pbLiveScoresCategoryLoading      = bindingCategory.pbLiveScoresCategoryLoading
            viewHolderCategory.tvLiveScoresCategoryCountTotal   = bindingCategory.tvLiveScoresCategoryCountTotal
            viewHolderCategory.tvLiveScoresCategoryCountLive    = bindingCategory.tvLiveScoresCategoryCountLive
            viewHolderCategory.tvLiveScoresCategoryName         = bindingCategory.tvLiveScoresCategoryName

            view.tag = viewHolderCategory
        } else {
            // A recycled view already carries its holder; the cast relies on the list giving group
            // rows only views that this method created.
            view = convertView
            viewHolderCategory = view.tag as ViewHolderCategory
        }

        val liveEventCategory = categoryItems[groupPosition]

        // logo
        viewHolderCategory.ivLiveScoresCategoryIcon.loadCategoryLogo(liveEventCategory.category)

        // isExpanded
        val drawable = if (isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
        // The chevron points up while the group is expanded and down while it is collapsed.
        viewHolderCategory.ivLiveScoresCategoryToggleIcon.setImageResource(drawable)

        // is loading
        viewHolderCategory.ivLiveScoresCategoryToggleIcon.visibility    = if (liveEventCategory.isEventsLoading) View.INVISIBLE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the space in the layout, so swapping the chevron for
        // the spinner while events load does not shift the rest of the row.
        viewHolderCategory.pbLiveScoresCategoryLoading.visibility       = if (liveEventCategory.isEventsLoading) View.VISIBLE else View.INVISIBLE

        viewHolderCategory.tvLiveScoresCategoryCountTotal.text      = liveEventCategory.totalEvents.toString()

        viewHolderCategory.tvLiveScoresCategoryName.text = Prefs.getLabelTranslation(context, liveEventCategory.category.name)

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view: View?
        val viewHolderEvent: ViewHolderEvent

        // Same recycling pattern as getGroupView, with a ViewHolderEvent that covers both the
        // tournament header container and the match container of one layout.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            bindingEvent = RowItemLiveScoresEventBinding.inflate(inflater)
            view = bindingEvent.root
            viewHolderEvent = ViewHolderEvent()
            viewHolderEvent.llLiveScoresTournament          = bindingEvent.llLiveScoresTournament
            viewHolderEvent.tvLiveScoresTournamentName      = bindingEvent.tvLiveScoresTournamentName
            viewHolderEvent.clLiveScoresEvent               = bindingEvent.clLiveScoresEvent
            viewHolderEvent.tvLiveScoresEventStartTime      = bindingEvent.tvLiveScoresEventStartTime
            viewHolderEvent.tvLiveScoresEventStatusInfo     = bindingEvent.tvLiveScoresEventStatusInfo
            viewHolderEvent.tvLiveScoresEventHomeTeamName   = bindingEvent.tvLiveScoresEventHomeTeamName
            viewHolderEvent.tvLiveScoresEventAwayTeamName   = bindingEvent.tvLiveScoresEventAwayTeamName
            viewHolderEvent.tvLiveScoresEventHomeTeamScore  = bindingEvent.tvLiveScoresEventHomeTeamScore
            viewHolderEvent.tvLiveScoresEventAwayTeamScore  = bindingEvent.tvLiveScoresEventAwayTeamScore

            view.tag = viewHolderEvent
        } else {
            view = convertView
            viewHolderEvent = view.tag as ViewHolderEvent
        }

        val event = getChild(groupPosition, childPosition)
        // Tournament header rows and match rows share one layout, and exactly one of its two
        // containers is made visible for each row.
        if (event.isTournamentItem) {
            event.tournament?.let {
                viewHolderEvent.tvLiveScoresTournamentName.text = Prefs.getLabelTranslation(context, it.name)
            }
            viewHolderEvent.clLiveScoresEvent.visibility        = View.GONE
            viewHolderEvent.llLiveScoresTournament.visibility   = View.VISIBLE
        } else {
            viewHolderEvent.tvLiveScoresEventHomeTeamName.text  = Prefs.getTeamName(context, event.homeTeam.id, event.homeTeam.name)
            // A missing score renders as an empty string rather than a number.
            viewHolderEvent.tvLiveScoresEventHomeTeamScore.text = event.homeScore?.current?.toString() ?: ""

            viewHolderEvent.tvLiveScoresEventAwayTeamName.text  = Prefs.getTeamName(context, event.awayTeam.id, event.awayTeam.name)
            viewHolderEvent.tvLiveScoresEventAwayTeamScore.text = event.awayScore?.current?.toString() ?: ""

            // dim the losing side
            val homeTeamNameColor: Int
            val homeTeamScoreColor: Int
            val awayTeamNameColor: Int
            val awayTeamScoreColor: Int

            // The side named by winnerCode keeps the normal text colour and the other side is
            // greyed out; for any other code both sides use textColor. Colours are set on every
            // bind because recycled views keep their previous colours.
            if (event.winnerCode == SSEvent.WINNER_CODE_HOME) {
                homeTeamNameColor = R.color.textColor
                homeTeamScoreColor = R.color.textColor
                awayTeamNameColor = R.color.textColorDisabled
                awayTeamScoreColor = R.color.textColorDisabled
            } else if (event.winnerCode == SSEvent.WINNER_CODE_AWAY) {
                homeTeamNameColor = R.color.textColorDisabled
                homeTeamScoreColor = R.color.textColorDisabled
                awayTeamNameColor = R.color.textColor
                awayTeamScoreColor = R.color.textColor
            } else {
                homeTeamNameColor = R.color.textColor
                homeTeamScoreColor = R.color.textColor
                awayTeamNameColor = R.color.textColor
                awayTeamScoreColor = R.color.textColor
            }

            viewHolderEvent.tvLiveScoresEventHomeTeamName.setTextColor(ContextCompat.getColor(context, homeTeamNameColor))
            viewHolderEvent.tvLiveScoresEventHomeTeamScore.setTextColor(ContextCompat.getColor(context, homeTeamScoreColor))
            viewHolderEvent.tvLiveScoresEventAwayTeamName.setTextColor(ContextCompat.getColor(context, awayTeamNameColor))
            viewHolderEvent.tvLiveScoresEventAwayTeamScore.setTextColor(ContextCompat.getColor(context, awayTeamScoreColor))

            // time
            viewHolderEvent.tvLiveScoresEventStartTime.text   = getTime(event.startTimestamp)

            // status
            var localeString = ""
            var txtColor = R.color.liveScoresEventStatusInfoTextColor
            var textStyle = Typeface.NORMAL
            event.status?.let {
                // Looks up a string resource named from the lower-cased status type; getIdentifier
                // returns 0 when no such resource exists, and in that case localeString stays
                // empty.
                val identifier = context.resources.getIdentifier("live_scores_event_status_${it.type.lowercase()}", "string", context.packageName)
                if(identifier != 0) {
                    localeString = context.getString(identifier)
                }

                // soccer in progress: show elapsed minutes of the current period
                if (localeString.isEmpty() && it.type == "inprogress") {
                    // time.initial is in seconds, so it is divided by 60 to give whole minutes; a
                    // missing value counts as 0.
                    val elapsed = event.time?.initial?.div(60) ?: 0

                    event.time?.currentPeriodStartTimestamp?.let { currentPeriodStartTimestamp ->
                        val min = elapsed + (System.currentTimeMillis()/1000 - currentPeriodStartTimestamp)/60
                        localeString = if (min > 0) {
                            textStyle = Typeface.BOLD
                            "$min'"
                        } else {
                            context.getString(R.string.canli)
                        }
                        txtColor = R.color.liveScoresLiveCountTextColor
                    }
                }

            }
            // The status line is always rewritten, including its colour and typeface, so a
            // recycled row does not keep the style of a previous event; an empty status hides the
            // view entirely.
            viewHolderEvent.tvLiveScoresEventStatusInfo.let {
                it.text = localeString
                it.setTextColor(ContextCompat.getColor(it.context, txtColor))
                it.setTypeface(it.typeface, textStyle)
                it.visibility = if (localeString.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // gather background
            var bgResId = 0

            favoriteTeam?.let {
                if (listOf(event.homeTeam.id, event.awayTeam.id).contains(it.id)) {
                    bgResId = R.drawable.standings_myteam_favorite_team_background
                }
            }

            // Team id 4700 always gets the highlighted background, and team id 4742 gets it only
            // when DeviceUtils.isAzerbaycan is true, whether or not a favourite team is set.
            val isAzerbaycan = DeviceUtils.isAzerbaycan(context)
            if (listOf(event.homeTeam.id, event.awayTeam.id).contains(4700L) ||
                (isAzerbaycan && listOf(event.homeTeam.id, event.awayTeam.id).contains(4742L))) {
                bgResId = R.drawable.standings_myteam_favorite_team_background
            }

            viewHolderEvent.clLiveScoresEvent.setBackgroundResource(bgResId)
            // The listener is replaced on each bind so that a recycled row opens the event it
            // currently shows. The bundle carries the event's id and customId.
            viewHolderEvent.clLiveScoresEvent.setOnClickListener {
                val bundle = Bundle()
                bundle.putLong("ssEventId", event.id)
                bundle.putString("ssEventCustomId", event.customId)

                val intent = Intent(it.context, EventDetailsActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundle)

                it.context.startActivity(intent)
            }

            // show event
            viewHolderEvent.clLiveScoresEvent.visibility        = View.VISIBLE
            viewHolderEvent.llLiveScoresTournament.visibility   = View.GONE
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Only changes the stored flag; the spinner appears once the list redraws the group, for
     * example after notifyDataSetChanged.
     */
    fun setCategoryLoading(ssCategory: SSCategory, isLoading: Boolean) {
        val position = getCategoryPosition(ssCategory)
        categoryItems[position].isEventsLoading = isLoading
    }


    fun setCategoryEvents(ssCategory: SSCategory, events: List<SSEvent>) {
        notifyDataSetChanged()
    }

    /**
     * Linear search by category id that returns 0 when no id matches, so an unknown category
     * resolves to the first position.
     */
    private fun getCategoryPosition(ssCategory: SSCategory): Int {
        for (i in 0 until categoryItems.size) {
            if (categoryItems[i].category.id == ssCategory.id) {
                return i
            }
        }
        return 0
    }

    /*************************************************************************
     ViewHolder
    *************************************************************************/
    inner class ViewHolderCategory {
        internal lateinit var ivLiveScoresCategoryIcon          : ImageView
        internal lateinit var ivLiveScoresCategoryToggleIcon    : ImageView
        internal lateinit var pbLiveScoresCategoryLoading       : ProgressBar
        internal lateinit var tvLiveScoresCategoryCountTotal    : TextView
        internal lateinit var tvLiveScoresCategoryCountLive     : TextView
        internal lateinit var tvLiveScoresCategoryName          : TextView
    }

    /**
     * Caches the widgets of one event row, covering both the tournament header container and the
     * match container, since either can be shown on the same view.
     */
    inner class ViewHolderEvent {
        internal lateinit var llLiveScoresTournament         : LinearLayout
        internal lateinit var tvLiveScoresTournamentName     : TextView
        internal lateinit var clLiveScoresEvent              : ConstraintLayout
        internal lateinit var tvLiveScoresEventStartTime     : TextView
        internal lateinit var tvLiveScoresEventStatusInfo    : TextView
        internal lateinit var tvLiveScoresEventHomeTeamName  : TextView
        internal lateinit var tvLiveScoresEventAwayTeamName  : TextView
        internal lateinit var tvLiveScoresEventHomeTeamScore : TextView
        internal lateinit var tvLiveScoresEventAwayTeamScore : TextView
    }
}
