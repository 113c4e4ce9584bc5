package com.ixdalix.footballife.viewmodel.config

import android.os.Looper.getMainLooper
import com.ixdalix.footballife.activity.BaseActivity
import com.ixdalix.footballife.dto.app.Config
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
        fun configs() = configList.value?.data.orEmpty()
        repeat(100) {
            if (configs().none { it is Config.Team }) { Thread.sleep(100); shadowOf(getMainLooper()).idle() }
        }

        assertTrue(configs().any { it is Config.Organization && it.ssUniqueTournamentId == 52 })
        assertTrue(configs().any { it is Config.Team && it.teamName.isNotEmpty() })
        assertEquals(StandInServer.baseUrl(), Prefs.getString(activity, PrefsKey.SSApiBaseUrl))
    }
}
