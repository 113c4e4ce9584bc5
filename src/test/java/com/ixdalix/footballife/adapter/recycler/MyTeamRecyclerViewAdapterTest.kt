/*
 * Robolectric test that MyTeamRecyclerViewAdapter finds its next-event row when a live graph
 * arrives. The adapter starts with an update row, a news slider and the next event. It then loses
 * the update row, and later gets a whole new list. After each change, updateNextEventLiveGraph
 * must set the graph on the current NextEventItem object.
 */
package com.ixdalix.footballife.adapter.recycler

import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.AppVersionItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.NewsSliderItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.NextEventItem
import com.ixdalix.footballife.dto.ss.event.SSEventGraph
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTeamRecyclerViewAdapterTest {

    @Test
    fun nextEventUpdatesFindTheRowAfterTheUpdateRowIsRemovedOrTheListReplaced() {
        val adapter = MyTeamRecyclerViewAdapter()
        val nextEvent = NextEventItem(7)
        adapter.items = mutableListOf(AppVersionItem(Config.AppVersion("android", null, 200, 0, null, null, false)),
            NewsSliderItem(null, 1), nextEvent)
        // Called once while the next event is still the third item, before the list shifts.
        adapter.updateNextEventDetails(null)

        // the user dismisses the update row, then the next match's graph arrives
        adapter.removeUpdateAvailable()
        val graph = SSEventGraph(emptyList())
        // After the update row is removed, the next event is the second item; assertSame checks
        // that the graph landed on that very object.
        adapter.updateNextEventLiveGraph(graph)
        assertSame(graph, nextEvent.eventGraph)

        // a reload builds the list again, with the next match first
        val reloaded = NextEventItem(8)
        // The new list has a different NextEventItem, now first.
        adapter.items = mutableListOf(reloaded, NewsSliderItem(null, 1))
        adapter.updateNextEventLiveGraph(graph)
        assertSame(graph, reloaded.eventGraph)
    }
}
