/*
 * Feeds an expandable list with live-score categories as groups and each category's events as
 * children. Groups come from the fixed categoryItems list, while children are looked up in
 * eventItems by category id, not by group position. setCategoryEvents fills that map and triggers
 * a redraw. Each row is inflated through view binding once, and its views are cached in a holder
 * stored in the row's tag so recycled rows skip inflation. Event status text is resolved at bind
 * time from a string resource whose name is built from the status type.
 */
package com.ixdalix.footballife.adapter.expandable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.RowItemLiveScoresCategoryBinding
import com.ixdalix.footballife.databinding.RowItemLiveScoresEventBinding
import com.ixdalix.footballife.dto.ss.category.SSCategory
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategory
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.extension.getTime
import com.ixdalix.footballife.util.extension.loadCategoryLogo

/**
 * eventItems is keyed by category id; a category with no entry in the map shows zero children
 * until its events are set.
 */
class LiveEventsExpandableAdapter(
    private val context: Context,
    private val categoryItems: List<SSLiveEventCategory>,
    var eventItems: java.util.HashMap<Int, List<SSEvent>>
) : BaseExpandableListAdapter() {

    private val TAG = "LiveEventsExpandableAdapter"

    /**
     * These hold only the most recently inflated binding; each row reads its views through the
     * holder in its tag, not through these fields.
     */
    private lateinit var bindingCategory: RowItemLiveScoresCategoryBinding
    private lateinit var bindingEvent: RowItemLiveScoresEventBinding

    override fun getGroup(groupPosition: Int): Any {
        return categoryItems[groupPosition]
    }

    /**
     * Ids are just positions and hasStableIds returns false, so the list does not treat an id as
     * identifying the same category after the data changes.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return categoryItems.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: ViewHolderCategory
        val rowView: View
        // A fresh row inflates its binding and caches the views in a holder. A recycled row reuses
        // the holder from its tag. The cast assumes group rows are only ever recycled as group
        // rows.
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            bindingCategory = RowItemLiveScoresCategoryBinding.inflate(layoutInflater)
            rowView = bindingCategory.root
            view = ViewHolderCategory()
            view.ivLiveScoresCategoryIcon = bindingCategory.ivLiveScoresCategoryIcon
            view.ivLiveScoresCategoryToggleIcon = bindingCategory.ivLiveScoresCategoryToggleIcon
            view.pbLiveScoresCategoryLoading = bindingCategory.pbLiveScoresCategoryLoading
            view.tvLiveScoresCategoryCountTotal = bindingCategory.tvLiveScoresCategoryCountTotal
            view.tvLiveScoresCategoryCountLive = bindingCategory.tvLiveScoresCategoryCountLive
            view.tvLiveScoresCategoryName = bindingCategory.tvLiveScoresCategoryName
            rowView.tag = view
        } else {
            view = convertView.tag as ViewHolderCategory
            rowView = convertView
        }

        val category = categoryItems[groupPosition]
        val ssCategory = category.category

        view.ivLiveScoresCategoryIcon.loadCategoryLogo(ssCategory)

        // Toggle icon
        val iconResource =
            if (isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
        // The chevron follows the list's current expansion state, so it is set on every bind
        // rather than only at inflation.
        view.ivLiveScoresCategoryToggleIcon.setImageResource(iconResource)

        view.tvLiveScoresCategoryCountTotal.text = category.totalEvents.toString()

        // Category name
        with(view.tvLiveScoresCategoryName) {
            text = ssCategory.name
        }

        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A category with no stored list reports zero children, for example before
        // setCategoryEvents has run for its id.
        val eventsSize = 0

        val categoryId = categoryItems[groupPosition].category.id
        val events = eventItems[categoryId]

        if (events != null) {
            return events.size
        }

        return eventsSize
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val category = categoryItems[groupPosition].category
        val categoryId = category.id
        // The !! throws when the map has no list for this id. The list should not call this,
        // because getChildrenCount reports zero children in that case.
        val events = eventItems[categoryId]!!

        return events[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // A child id is only its position within its group, so the same id repeats across groups.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val view: ViewHolderEvent
        val rowView: View
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            bindingEvent = RowItemLiveScoresEventBinding.inflate(layoutInflater)
            rowView = bindingEvent.root
            view = ViewHolderEvent()
            view.tvLiveScoresEventStartTime = bindingEvent.tvLiveScoresEventStartTime
            view.tvLiveScoresEventStatusInfo = bindingEvent.tvLiveScoresEventStatusInfo
            view.tvLiveScoresEventHomeTeamName = bindingEvent.tvLiveScoresEventHomeTeamName
            view.tvLiveScoresEventAwayTeamName = bindingEvent.tvLiveScoresEventAwayTeamName
            view.tvLiveScoresEventHomeTeamScore = bindingEvent.tvLiveScoresEventHomeTeamScore
            view.tvLiveScoresEventAwayTeamScore = bindingEvent.tvLiveScoresEventAwayTeamScore
            rowView.tag = view
        } else {
            view = convertView.tag as ViewHolderEvent
            rowView = convertView
        }

        val category = categoryItems[groupPosition].category
        val categoryId = category.id
        // The events are looked up the same way as in getChild, so the same non-null expectation
        // applies here.
        val events = eventItems[categoryId]!!
        val event = events[childPosition]
        view.tvLiveScoresEventHomeTeamName.text = event.homeTeam.name
        // A missing score or missing current value shows as an empty string rather than the text
        // "null".
        view.tvLiveScoresEventHomeTeamScore.text = event.homeScore?.current?.toString() ?: ""
        view.tvLiveScoresEventAwayTeamName.text = event.awayTeam.name
        view.tvLiveScoresEventAwayTeamScore.text = event.awayScore?.current?.toString() ?: ""

        view.tvLiveScoresEventStartTime.text = getTime(event.startTimestamp)

        var eventStatusInfo = ""
        val eventStatus = event.status
        if (eventStatus != null) {
            // For example, a status type of finished looks up a string named
            // live_scores_event_status_finished. getIdentifier returns 0 when no such string
            // exists.
            val eventStatusInfoId = context.resources.getIdentifier(
                "live_scores_event_status_${eventStatus.type}",
                "string",
                context.packageName
            )
            // The resolved status text is shown; without a matching string the label stays blank
            if (eventStatusInfoId != 0) {
                eventStatusInfo = context.getString(eventStatusInfoId)
            }
        }
        // The text is set on every bind, even when it is empty, so a recycled row never keeps the
        // previous event's status.
        view.tvLiveScoresEventStatusInfo.text = eventStatusInfo

        return rowView
    }

    fun setCategoryEvents(ssCategory: SSCategory, events: List<SSEvent>){
        // This replaces any earlier list for the same category id. notifyDataSetChanged makes the
        // list ask again for child counts and views, so newly loaded events appear.
        eventItems[ssCategory.id] = events
        notifyDataSetChanged()
    }

    fun setCategoryLoading(ssCategory: SSCategory, isLoading: Boolean){

    }

    /**
     * A linear scan returns the index of the first category whose id matches. When nothing matches
     * it returns 0, which is the same value as a match on the first category.
     */
    fun getCategoryPosition(ssCategory: SSCategory): Int{
        val position = 0
        for (i in 0 until categoryItems.size) {
            if(categoryItems[i].category.id == ssCategory.id){
                return i
            }
        }
        return position
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The holder is created once per inflated group row and kept in the row's tag, so rebinding
     * avoids repeated view lookups.
     */
    inner class ViewHolderCategory {
        internal lateinit var ivLiveScoresCategoryIcon: ImageView
        internal lateinit var ivLiveScoresCategoryToggleIcon: ImageView
        internal lateinit var pbLiveScoresCategoryLoading: ProgressBar
        internal lateinit var tvLiveScoresCategoryCountLive: TextView
        internal lateinit var tvLiveScoresCategoryCountTotal: TextView
        internal lateinit var tvLiveScoresCategoryName: TextView
    }

    /**
     * The holder is kept in an event row's tag, and getChildView fills all six fields before
     * storing it.
     */
    inner class ViewHolderEvent {
        internal lateinit var tvLiveScoresEventStartTime: TextView
        internal lateinit var tvLiveScoresEventStatusInfo: TextView
        internal lateinit var tvLiveScoresEventHomeTeamName: TextView
        internal lateinit var tvLiveScoresEventAwayTeamName: TextView
        internal lateinit var tvLiveScoresEventHomeTeamScore: TextView
        internal lateinit var tvLiveScoresEventAwayTeamScore: TextView
    }
}
