/*
 * Robolectric test of the settings screen's favourite-team row. It saves a favourite in prefs,
 * opens SettingsActivity and checks the texts of the row. It then checks that a click on the row
 * starts TeamSelectionActivity, and that a change of favourite made through FavoriteTeamViewModel
 * makes settings finish.
 */
package com.ixdalix.footballife.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.texts
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Settings: the favourite team row opens team selection; a new favourite closes the screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun theFavouriteTeamRowOpensTeamSelectionAndANewFavouriteClosesSettings() {
        // loadConfig clears prefs, so it must run before the favourite is put.
        loadConfig()
        val app = RuntimeEnvironment.getApplication()
        // The server must list at least two teams; both are built in the form the app stores.
        val (first, second) = StandInServer.teamIds().take(2).map { UiRestKit.team(it) }
        Prefs.put(app, PrefsKey.SelectedTeam, first)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()

        // rows lays the list out, so its row views exist before texts walks them.
        rows(activity.findViewById<RecyclerView>(R.id.rvSettings))
        val shown = texts(activity.findViewById(R.id.rvSettings))
        // Expected in this order: the section header, the favourite-team label, then the first
        // team's name as Prefs.getTeamName gives it.
        assertEquals(listOf(activity.getString(R.string.takim_ayarlari), activity.getString(R.string.favori_takim),
            Prefs.getTeamName(app, first.id, first.name)), shown)

        activity.findViewById<View>(R.id.cstSettingsItemContainer).performClick()
        assertEquals(TeamSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Starting team selection must not close settings on its own; only the change of favourite
        // below should do that.
        assertFalse(activity.isFinishing)

        // A new view model on the shared FavoriteTeamLiveDataRepository reaches the activity's
        // observer; the finish is checked right after, with no wait.
        FavoriteTeamViewModel(app, FavoriteTeamLiveDataRepository).update(second)
        assertTrue(activity.isFinishing)
        controller.destroy() // its observer of the process-wide favourite team goes with it
    }
}
