/*
 * Fills a card with one statistics group: a heading with the group's translated name, and a
 * vertical list of the group's items. On construction the card layout is inflated into this view,
 * and its child views are found once and kept in a holder. The list decoration is added at the
 * same time, except in the layout editor preview. Callers then pass a group to
 * setEventStatisticsGroup, which stores it and redraws the card.
 */
package com.ixdalix.footballife.ui.eventstatistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventStatisticsItemAdapter
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsGroup
import com.ixdalix.footballife.ui.VerticalSpaceItemDecoration
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.px

class EventStatisticsGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = EventStatisticsGroupView::class.java.simpleName
    private var mEventStatisticsGroup: SSEventStatisticsGroup? = null

    /**
     * Keeps the child views found at inflation, so setValues reuses them instead of searching the
     * tree on every update.
     */
    private lateinit var holder: ViewHolder

    private class ViewHolder {
        lateinit var cstEventStatisticsGroupName: TextView
        lateinit var cstEventStatisticsGroupItems: RecyclerView
        lateinit var cstEventStatisticsGroupContainer: CardView
    }

    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because this view is passed as the root, the inflated children attach directly to it,
        // and view refers to this same view.
        val view = inflater.inflate(R.layout.custom_event_statistics_group, this)
        holder = ViewHolder()

        // Child lookup and the decoration only run outside the layout editor preview.
        if (!isInEditMode) {
            holder.cstEventStatisticsGroupItems =
                view.findViewById(R.id.cstEventStatisticsGroupItems)
            holder.cstEventStatisticsGroupName =
                view.findViewById(R.id.cstEventStatisticsGroupName)
            holder.cstEventStatisticsGroupContainer =
                view.findViewById(R.id.cstEventStatisticsGroupContainer)

            // Adds a 2.px gap between item rows.
            val itemDecoration = VerticalSpaceItemDecoration(2.px)
            holder.cstEventStatisticsGroupItems.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Each call replaces the stored group and rebuilds the list with a fresh adapter and layout
     * manager.
     */
    fun setEventStatisticsGroup(eventStatisticsGroup: SSEventStatisticsGroup){
        mEventStatisticsGroup = eventStatisticsGroup
        setValues()
    }

    private fun setValues(){
        mEventStatisticsGroup?.run {
            // Checking for null or empty here is what makes the !! on statisticsItems below hold.
            if(!statisticsItems.isNullOrEmpty()){
                val labelTranslation = Prefs.getLabelTranslation(this@EventStatisticsGroupView.context, groupName)
                holder.cstEventStatisticsGroupName.text = labelTranslation
                val adapter = EventStatisticsItemAdapter(statisticsItems!!)
                val layoutManager = LinearLayoutManager(this@EventStatisticsGroupView.context, RecyclerView.VERTICAL, false)
                holder.cstEventStatisticsGroupItems.layoutManager = layoutManager
                holder.cstEventStatisticsGroupItems.adapter = adapter
                holder.cstEventStatisticsGroupItems.visibility = View.VISIBLE
                holder.cstEventStatisticsGroupContainer.visibility = View.VISIBLE
                // Returning skips the hide step below. Only a missing group or a null or empty
                // item list reaches it.
                return
            }
        }
        // No group or no items: hide the whole card
        holder.cstEventStatisticsGroupContainer.visibility = View.GONE

    }

}
