package com.ixdalix.footballife.adapter.recycler

import android.app.Activity
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Team selection as TeamSelectionActivity builds it: keys from TeamSelectionItemKeyProvider, taps
 * on the rows, one team at a time, rows rebound with their selected state. The rows here are
 * plain text views (TeamSelectionAdapter and its lookup need the team row layout).
 */
@RunWith(RobolectricTestRunner::class)
class TeamSelectionTrackingTest {

    private val teamIds = listOf(3050L, 3052L, 3061L)

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var tracker: SelectionTracker<Long>? = null

        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.isActivated = tracker?.isSelected(getItemId(position)) ?: false
        }

        override fun getItemId(position: Int) = teamIds[position]

        override fun getItemCount() = teamIds.size
    }

    private fun tap(recyclerView: RecyclerView, row: View) {
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun tapsSelectExactlyOneTeamAndRebindTheRows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = Adapter()
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        val tracker = SelectionTracker.Builder(
            "favoriteTeamSelection",
            recyclerView,
            TeamSelectionItemKeyProvider(recyclerView),
            object : ItemDetailsLookup<Long>() {
                override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
                    val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
                    val holder = recyclerView.getChildViewHolder(view)
                    return object : ItemDetails<Long>() {
                        override fun getPosition(): Int = holder.absoluteAdapterPosition
                        override fun getSelectionKey(): Long = holder.itemId
                        override fun inSelectionHotspot(e: MotionEvent): Boolean = true
                    }
                }
            },
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build()
        adapter.tracker = tracker
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        val rows = { (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) } }

        tap(recyclerView, rows()[1])
        assertEquals(listOf(3052L), tracker.selection.toList())
        tap(recyclerView, rows()[2])
        assertEquals(listOf(3061L), tracker.selection.toList())
        assertEquals(listOf(false, false, true), rows().map { it.isActivated })

        tracker.select(3050L)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf(3050L), tracker.selection.toList())
        assertEquals(listOf(true, false, false), rows().map { it.isActivated })
        assertTrue(tracker.hasSelection())
    }
}
