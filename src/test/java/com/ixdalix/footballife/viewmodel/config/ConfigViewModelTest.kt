package com.ixdalix.footballife.viewmodel.config

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import androidx.room.Room
import com.ixdalix.footballife.activity.BaseActivity
import com.ixdalix.footballife.activity.IntroActivity
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.room.AppDatabase
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConfigViewModelTest {

    @Test
    fun configFromTheBackendIsSavedInRoomAndReadBack() {
        StandInServer.start()
        Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        // the cached rows are published first, so a partly saved list may come before the whole one
        val configList = activity.configViewModel.configList
        // Polls at most 100 times, sleeping 100 ms and then running the main looper's queued
        // tasks, until a Team config shows up. This way the list being asserted is the full one,
        // not only the cached rows.
        fun configs() = configList.value?.data.orEmpty()
        repeat(100) {
            if (configs().none { it is Config.Team }) { Thread.sleep(100); shadowOf(getMainLooper()).idle() }
        }

        assertTrue(configs().any { it is Config.Organization && it.ssUniqueTournamentId == 52 })
        assertTrue(configs().any { it is Config.Team && it.teamName.isNotEmpty() })
        assertEquals(StandInServer.baseUrl(), Prefs.getString(activity, PrefsKey.SSApiBaseUrl))
    }

    @Test
    fun aFreshStartImportsTheBundledConfigAndTheBackendsNewerConfigFollows() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        Prefs.getPrefs(app).edit().clear().commit()
        // Through this shadow the test decides whether the app sees an active default network.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

        // offline, only the bundled config can arrive
        connectivity.setDefaultNetworkActive(false)
        val offline = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // While offline, the saved file name and timestamp both come from the bundled file, whose
        // name carries the same number as the expected timestamp.
        assertTrue(waitUntil { Prefs.getString(app, PrefsKey.SavedConfigFileName) == "config_1667740876.json" })
        assertEquals(1667740876L, Prefs.getLong(app, PrefsKey.ConfigLastSavedConfigTimestamp))
        assertEquals("Süper Lig", Prefs.getLabelTranslation(app, "Trendyol Süper Lig"))
        // Opens the database under the same name the app uses, with main-thread queries allowed,
        // so the imported organizations can be read directly on the test thread.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "slcepte-db").allowMainThreadQueries().build()
        assertEquals(setOf(52, 96, 17), db.organizationConfigDao().loadAll().map { it.ssUniqueTournamentId }.toSet())
        db.close()
        offline.pause().stop().destroy()

        // online, the next start asks the backend for what is newer than the bundled config
        connectivity.setDefaultNetworkActive(true)
        val online = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // A timestamp above the bundled one shows that the backend's config was saved.
        assertTrue(waitUntil { Prefs.getLong(app, PrefsKey.ConfigLastSavedConfigTimestamp) > 1667740876L })
        online.pause().stop().destroy()

        // the bundled config arriving after the backend's (the two race on a fresh start) keeps the newer one
        val newer = Prefs.getLong(app, PrefsKey.ConfigLastSavedConfigTimestamp)
        // Overwriting the saved file name lets the wait below see the bundled import set it again.
        // The timestamp must still hold the backend's newer value afterwards.
        Prefs.put(app, PrefsKey.SavedConfigFileName, "")
        connectivity.setDefaultNetworkActive(false)
        val again = Robolectric.buildActivity(IntroActivity::class.java).setup()
        assertTrue(waitUntil { Prefs.getString(app, PrefsKey.SavedConfigFileName) == "config_1667740876.json" })
        assertEquals(newer, Prefs.getLong(app, PrefsKey.ConfigLastSavedConfigTimestamp))
        again.pause().stop().destroy()
    }
}
