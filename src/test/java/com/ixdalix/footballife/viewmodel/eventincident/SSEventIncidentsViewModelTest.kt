package com.ixdalix.footballife.viewmodel.eventincident

import android.os.Looper.getMainLooper
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.IncidentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SSEventIncidentsViewModelTest {

    @Test
    fun incidentsOfALiveEventAreLoadedNewestFirst() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        Prefs.put(app, PrefsKey.SSApiBaseUrl, StandInServer.baseUrl())
        val viewModel = SSEventIncidentsViewModel(app, SSRepository)

        viewModel.getEventIncidents(StandInServer.eventIds("inprogress").first())
        // Runs up to 100 rounds of a 50 ms sleep followed by a main looper run, stopping once the
        // LiveData holds a Success.
        repeat(100) { if (viewModel.eventIncidents.value !is Resource.Success) { Thread.sleep(50); shadowOf(getMainLooper()).idle() } }

        val incidents = viewModel.eventIncidents.value!!.data!!
        assertEquals(
            setOf(IncidentType.GOAL, IncidentType.CARD, IncidentType.SUBSTITUTION, IncidentType.VAR_DECISION,
                IncidentType.INJURY_TIME, IncidentType.PERIOD),
            incidents.map { it.incidentType }.toSet()
        )
        // Newest first means the first incident's time is greater than the last one's.
        assertTrue(incidents.first().time!! > incidents.last().time!!)
    }
}
