/*
 * Robolectric tests of Room DAOs against an in-memory AppDatabase, which allows main-thread
 * queries and is closed after each test. One test checks the TeamConfig lookup by service type and
 * team id. The other checks that outdated news reactions are deleted, and that a second reaction
 * for the same news leaves the first in place.
 */
package com.ixdalix.footballife.room

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.ixdalix.footballife.room.entity.NewsReaction
import com.ixdalix.footballife.room.entity.TeamConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun teamConfigIsFoundByServiceTypeAndTeamId() {
        // The same team id is stored under two service types, so only the service type tells them
        // apart.
        db.teamConfigDao().insert(listOf(TeamConfig("SS", 3050, "Team A"), TeamConfig("OF", 3050, "Team B")))
        assertEquals("Team A", db.teamConfigDao().findOne("SS", 3050)?.name)
        assertNull(db.teamConfigDao().findOne("SS", 1))
    }

    @Test
    fun outdatedNewsReactionsAreDeletedAndTheFirstReactionIsKept() {
        val dao = db.newsReactionDao()
        // The timestamp is 1000 ms older than thirtyDaysAgoInMillis, so this reaction counts as
        // outdated.
        dao.insert(NewsReaction(1, "like", dao.thirtyDaysAgoInMillis() - 1000))
        dao.insert(NewsReaction(2, "love"))
        // A second insert for news 2; the check below expects the first code, "love", to remain.
        dao.insert(NewsReaction(2, "angry"))
        dao.deleteOutdateNewsReactions()
        assertNull(dao.getNewsReaction(1))
        assertEquals("love", dao.getNewsReaction(2)?.code)
    }
}
