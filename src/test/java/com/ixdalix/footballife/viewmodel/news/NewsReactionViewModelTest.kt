/*
 * Saves, loads and purges news reactions through NewsReactionViewModel. The purge test inserts
 * rows directly through the Room DAO. Preferences are cleared before each test, so none are left
 * over from an earlier one.
 */
package com.ixdalix.footballife.viewmodel.news

import android.os.Looper.getMainLooper
import androidx.room.Room
import com.ixdalix.footballife.room.AppDatabase
import com.ixdalix.footballife.room.entity.NewsReaction
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.enums.ReactionEmojiType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsReactionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = NewsReactionViewModel(app)
    /**
     * Opens the database under the same name the app uses, with main-thread queries allowed, so
     * the test can insert rows on its own thread.
     */
    private val db = Room.databaseBuilder(app, AppDatabase::class.java, "slcepte-db").allowMainThreadQueries().build()

    @Before
    fun clearPrefs() {
        Prefs.getPrefs(app).edit().clear().commit()
    }

    /**
     * Waits for the load job, then runs the main looper so a value posted by the load reaches the
     * LiveData. Returns null when no reaction is stored for the id.
     */
    private fun savedCode(newsId: Long): String? {
        runBlocking { viewModel.loadNewsReaction(newsId).join() }
        shadowOf(getMainLooper()).idle()
        return viewModel.newsReactionLiveData.value!!.data?.code
    }

    @Test
    fun savedReactionIsLoadedBack() {
        runBlocking { viewModel.saveNewsReaction(5001, ReactionEmojiType.WOW).join() }
        // A WOW reaction is stored as the code "w".
        assertEquals("w", savedCode(5001))
    }

    @Test
    fun reactionsOlderThanThirtyDaysAreDeletedOnceADay() {
        val dao = db.newsReactionDao()
        // Row 1 is one minute older than the thirty-day limit and gets purged. Row 2 uses the
        // entity's default timestamp and survives.
        dao.insert(NewsReaction(1, "k", dao.thirtyDaysAgoInMillis() - 60_000))
        dao.insert(NewsReaction(2, "s"))
        runBlocking { viewModel.deleteOutdatedNewsReactions().join() }
        assertNull(savedCode(1))
        assertEquals("s", savedCode(2))

        // the next purge waits a day
        dao.insert(NewsReaction(3, "a", dao.thirtyDaysAgoInMillis() - 60_000))
        runBlocking { viewModel.deleteOutdatedNewsReactions().join() }
        // A second purge straight after the first leaves the old row 3 in place.
        assertEquals("a", savedCode(3))
    }
}
