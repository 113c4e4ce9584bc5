/*
 * Shows one match statistic as a row: the translated name, the home and away values, a highlight
 * on the winning side, and two bars sized from the item's percentages. The layout is inflated into
 * this view at construction, and the child views are cached in holder. setEventStatisticsItem
 * stores the item and then calls setValues, which reads those cached views. They are bound only
 * outside edit mode, so setValues relies on running in a real app.
 */
package com.ixdalix.footballife.ui.eventstatistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsItem
import com.ixdalix.footballife.util.Prefs

class EventStatisticsItemView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0)
  : LinearLayout(context, attrs, defStyleAttr) {
  private val TAG = "EventStatisticsItemView"
  // The item last passed to setEventStatisticsItem; setValues reads it, and when it is null
  // setValues draws nothing.
  private var mEventStatisticsItem: SSEventStatisticsItem? = null
  private lateinit var holder: ViewHolder

  // Caches the child views once, so later calls to setValues don't repeat the findViewById
  // lookups.
  private class ViewHolder {
    lateinit var cstEventStatisticsHomeValue: TextView

    lateinit var cstEventStatisticsAwayValue: TextView

    lateinit var cstEventStatisticsName: TextView


    lateinit var cstEventStatisticsHomeGraphSpace: View
    lateinit var cstEventStatisticsAwayGraphSpace: View

    lateinit var cstEventStatisticsHomeGraph: View
    lateinit var cstEventStatisticsAwayGraph: View

  }

  init {
    initializeViews()
  }

  private fun initializeViews() {
    val inflater: LayoutInflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // With this view as the root, inflate attaches the layout to it and returns the root itself,
    // so the lookups below search its new children.
    val view = inflater.inflate(R.layout.custom_event_statistics_item, this@EventStatisticsItemView
    )
    holder = ViewHolder()
    // In the layout editor the lookups are skipped, which leaves every holder field unset.
    if (!this@EventStatisticsItemView.isInEditMode) {
      holder.cstEventStatisticsHomeValue = view.findViewById(R.id.cstEventStatisticsHomeValue)
      holder.cstEventStatisticsAwayValue = view.findViewById(R.id.cstEventStatisticsAwayValue)
      holder.cstEventStatisticsName = view.findViewById(R.id.cstEventStatisticsName)
      holder.cstEventStatisticsHomeGraphSpace = view.findViewById(R.id.cstEventStatisticsHomeGraphSpace)
      holder.cstEventStatisticsAwayGraphSpace = view.findViewById(R.id.cstEventStatisticsAwayGraphSpace)
      holder.cstEventStatisticsHomeGraph = view.findViewById(R.id.cstEventStatisticsHomeGraph)
      holder.cstEventStatisticsAwayGraph = view.findViewById(R.id.cstEventStatisticsAwayGraph)
    }
  }

  fun setEventStatisticsItem(eventStatisticsItem: SSEventStatisticsItem) {
    this.mEventStatisticsItem = eventStatisticsItem
    setValues()
  }

  private fun setValues() {
    var layoutAwayGraphSpaceParam: LinearLayout.LayoutParams
    var layoutHomeGraphSpaceParam: LinearLayout.LayoutParams
    var layoutHomeGraphParam: LinearLayout.LayoutParams
    var layoutAwayGraphParam: LinearLayout.LayoutParams
    val statisticsItem = mEventStatisticsItem ?: return
    // The raw name is passed through Prefs.getLabelTranslation, so the label shown can differ from
    // statisticsItem.name.
    holder.cstEventStatisticsName.text = Prefs.getLabelTranslation(context, statisticsItem.name)
    holder.cstEventStatisticsHomeValue.text = statisticsItem.home
    holder.cstEventStatisticsAwayValue.text = statisticsItem.away

    // clean the background first
    holder.cstEventStatisticsHomeValue.setBackgroundResource(0)
    holder.cstEventStatisticsAwayValue.setBackgroundResource(0)
    // Only codes 1 and 2 add a highlight; WINNER_CODE_NONE and any unknown code fall to else, and
    // both backgrounds end up cleared.
    when (statisticsItem.compareCode) {
      WINNER_CODE_HOME    -> {
        holder.cstEventStatisticsHomeValue.setBackgroundResource(
            R.drawable.event_statistics_item_value_home_background)
        holder.cstEventStatisticsAwayValue.setBackgroundResource(0)
      }
      WINNER_CODE_AWAY    -> {
        holder.cstEventStatisticsHomeValue.setBackgroundResource(0)
        holder.cstEventStatisticsAwayValue.setBackgroundResource(
            R.drawable.event_statistics_item_value_away_background)
      }

      // no winner: no highlight
      else    -> {
        holder.cstEventStatisticsHomeValue.setBackgroundResource(0)
        holder.cstEventStatisticsAwayValue.setBackgroundResource(0)
      }
    }

    val minWeight = 0f
    var homeWeight = statisticsItem.getHomePercentage()
    var awayWeight = statisticsItem.getAwayPercentage()

    // getDimension returns pixels as a float, and toInt truncates it, so 12.7px becomes 12.
    val graphHeight = resources.getDimension(R.dimen.statistics_item_value_graph_height).toInt()

    // When both percentages are 0, the two spaces get weight 1 each and both bars get weight 0, so
    // no bar is drawn.
    if (homeWeight == minWeight && awayWeight == minWeight) {
      homeWeight = 1f
      awayWeight = 1f
      layoutAwayGraphSpaceParam = LinearLayout.LayoutParams(
          0, graphHeight, homeWeight)
      layoutHomeGraphSpaceParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, awayWeight)
      layoutHomeGraphParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, minWeight)
      layoutAwayGraphParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, minWeight)
    } else {
      // Each bar takes its own percentage as weight, while the space it is paired with takes the
      // other side's. With home 60 and away 40, the home bar gets 60 and the home space 40, and
      // the away bar gets 40 and the away space 60. Only the away space gets a fixed graphHeight;
      // the others match their parent's height.
      layoutAwayGraphSpaceParam = LinearLayout.LayoutParams(
          0, graphHeight, homeWeight)
      layoutHomeGraphSpaceParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, awayWeight)
      layoutHomeGraphParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, homeWeight)
      layoutAwayGraphParam = LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, awayWeight)
    }

    // Setting layoutParams requests a new layout, so the new weights show on the next layout pass.
    holder.cstEventStatisticsAwayGraphSpace.layoutParams = layoutAwayGraphSpaceParam
    holder.cstEventStatisticsHomeGraphSpace.layoutParams = layoutHomeGraphSpaceParam
    holder.cstEventStatisticsHomeGraph.layoutParams = layoutHomeGraphParam
    holder.cstEventStatisticsAwayGraph.layoutParams = layoutAwayGraphParam
  }

  companion object {
    /**
     * These are compared with compareCode in setValues to choose which value gets highlighted.
     */
    const val WINNER_CODE_HOME = 1
    const val WINNER_CODE_AWAY = 2
    const val WINNER_CODE_NONE = 3
  }
}
