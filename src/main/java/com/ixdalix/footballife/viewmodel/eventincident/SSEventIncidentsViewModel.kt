/*
 * Loads the incident timeline of one match and publishes it as a list of typed incident objects.
 * Unlike the head-to-head model, nothing loads on creation, so a caller must call
 * getEventIncidents with the event id. Each call checks connectivity, posts Loading, fetches
 * through the repository and posts the result of getIncidentsResourceFromResponse. That helper
 * maps each raw incident to a subclass chosen by its type, and a failure at any stage shows up as
 * an Error in eventIncidents.
 */
package com.ixdalix.footballife.viewmodel.eventincident

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.incident.BaseIncident
import com.ixdalix.footballife.dto.ss.incident.CardIncident
import com.ixdalix.footballife.dto.ss.incident.GoalIncident
import com.ixdalix.footballife.dto.ss.incident.IncidentResponse
import com.ixdalix.footballife.dto.ss.incident.InjuryTimeIncident
import com.ixdalix.footballife.dto.ss.incident.PenaltyShotIncident
import com.ixdalix.footballife.dto.ss.incident.PeriodIncident
import com.ixdalix.footballife.dto.ss.incident.SubstitutionIncident
import com.ixdalix.footballife.dto.ss.incident.VarDecisionIncident
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.IncidentType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class SSEventIncidentsViewModel(
    private val app: Application,
    private val ssRepository: SSRepository
) : AndroidViewModel(app) {
    private val TAG = "SSEventIncidentsViewModel"

    /**
     * Receives Error when offline; otherwise it receives Loading followed by either Success, whose
     * list may be empty, or Error.
     */
    val eventIncidents = MutableLiveData<Resource<List<BaseIncident>>>()

    /**
     * The event id is passed on each call rather than stored, so the same instance can load
     * different events, each in its own coroutine.
     */
    fun getEventIncidents(ssEventId: Long) = viewModelScope.launch {
        if (!Networking.hasInternetConnection(getApplication())) {
            eventIncidents.postValue(
                Resource.Error(
                    UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)
                )
            )
        } else {
            try {
                eventIncidents.postValue(Resource.Loading())
                val response = ssRepository.eventIncidents(app.applicationContext, ssEventId)
                eventIncidents.postValue(getIncidentsResourceFromResponse(response))
            } catch (exception: Exception) {
                // On an exception an error is posted, so observers leave Loading.
                eventIncidents.postValue(
                    Resource.Error(
                        UiText.StringResource(R.string.mac_bilgileri_yuklenemedi)
                    )
                )
                FirebaseCrashlytics.getInstance().apply {
                    // The id is stored as a Long custom key, so the crash report shows which match
                    // failed.
                    this.setCustomKey("ss_event_id", ssEventId)
                    this.log("SSEventIncidentsViewModel.getEventIncidents failed")
                    this.recordException(exception)
                }
            }
        }
    }

    private fun getIncidentsResourceFromResponse(
        response: Response<IncidentResponse>
    ): Resource<List<BaseIncident>> {
        if (response.isSuccessful) {
            response.body()?.run {
                val resultList = arrayListOf<BaseIncident>()

                // A null incidents list gives an empty Success, not an Error.
                incidents?.forEach { incident ->
                    if (incident.incidentType != null) {
                        // Incidents whose type has no matching branch become null and are skipped,
                        // as are incidents with a null type. The result therefore holds only the
                        // seven mapped kinds, in their original order.
                        val totalItem: BaseIncident? = when (incident.incidentType) {
                            IncidentType.VAR_DECISION -> VarDecisionIncident(incident)
                            IncidentType.GOAL -> GoalIncident(incident)
                            IncidentType.SUBSTITUTION -> SubstitutionIncident(incident)
                            IncidentType.INJURY_TIME -> InjuryTimeIncident(incident)
                            IncidentType.PERIOD -> PeriodIncident(incident)
                            IncidentType.CARD -> CardIncident(incident)
                            IncidentType.PENALTY_SHOOTOUT -> PenaltyShotIncident(incident)
                            else -> null
                        }

                        totalItem?.run {
                            resultList.add(this)
                        }
                    }
                }

                return Resource.Success(resultList)
            }
        }

        // Reached for a failed HTTP status, or for a successful one with no body.
        return Resource.Error(
            UiText.StringResource(R.string.mac_bilgileri_yuklenemedi)
        )
    }
}
