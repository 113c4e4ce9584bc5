/*
 * Loads fixture lists for one tournament season, one round at a time, and keeps the Resource for
 * each round in a map shared through LiveData. loadEvents builds a key with getKey and reuses a
 * stored Success unless refreshing. Otherwise it checks connectivity, marks the key Loading,
 * builds the URL with getUrl and stores the Success or Error it gets back, posting the whole map
 * after each change.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.event.SSEventListResponse
import com.ixdalix.footballife.dto.ss.event.SSRoundInfo
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.ApiUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.HashMap

class SSEventListViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssUniqueTournamentId: Int = 52,
    private var ssSeasonId: Int = 0,
) : AndroidViewModel(app) {

    private val TAG = "SSEventListViewModel"
    /**
     * There is one entry per round key, and entries are overwritten but never removed.
     */
    private val eventsMap = HashMap<String, Resource<SSEventListResponse>?>()
    /**
     * The same map instance is posted each time, so observers look up their own round key in it.
     */
    val eventsMapLive by lazy {
        MutableLiveData<HashMap<String, Resource<SSEventListResponse>?>>()
    }

    init {
        // The season is read from preferences, falling back to 42632, only when no season was
        // given and the tournament is the default 52. Other tournaments keep season 0.
        if (ssSeasonId == 0 && ssUniqueTournamentId == 52) { // SüperLig'in Season id
            ssSeasonId = Prefs.getInt(app.applicationContext, PrefsKey.SSSeasonIdSuperLig, 42632)
        }
    }

    fun loadEvents(currentRound: SSRoundInfo, isRefreshing: Boolean = false): Job =
        viewModelScope.launch {
            val key = getKey(currentRound)
            val curEvents = eventsMap[key]
            // A refresh, a missing entry, or a stored Loading or Error all lead to a new request.
            if (isRefreshing.not() && curEvents != null && curEvents is Resource.Success) { // curEvents is Resource.Success sonucu dönseydi kullan.
                // Çekilmişse  state update olması gerekmiyor.
                eventsMapLive.postValue(eventsMap)

            } else {

                if (Networking.hasInternetConnection(getApplication()).not()) {
                    val error =
                        Resource.Error<SSEventListResponse>(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin))
                    this@SSEventListViewModel.eventsMap[key] = error
                    eventsMapLive.postValue(eventsMap)
                } else {

                    // It is posted before the request, so the round shows Loading while the
                    // request runs.
                    val loading = Resource.Loading<SSEventListResponse>()
                    eventsMap[key] = loading
                    eventsMapLive.postValue(eventsMap)

                    try {

                        val url = getUrl(app.applicationContext, currentRound)

                        val response = ssRepository.events(app.applicationContext, url)

                        eventsMap[key] = response.getSSEventsResourceFromResponse()

                    } catch (e: Exception) {

                        // The ids are attached so a failed fetch can be traced to its tournament
                        // and season.
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("ssUniqueTournamentId", ssUniqueTournamentId)
                            setCustomKey("ssSeasonId", ssSeasonId)
                            log("SSEventListViewModel.loadEvents failed")
                            recordException(e)
                        }

                        val error =
                            Resource.Error<SSEventListResponse>(UiText.StringResource(R.string.fikstur_yuklenemedi_tekrar_deneyin))
                        eventsMap[key] = error

                    } finally {
                        // This runs after both success and failure, so the final Success or Error
                        // is always published.
                        eventsMapLive.postValue(eventsMap)
                    }
                }

            }
        }

    private fun Response<SSEventListResponse>.getSSEventsResourceFromResponse(): Resource<SSEventListResponse> {
        if (this.isSuccessful) {
            this.body()?.let { resultResponse ->
                return Resource.Success(resultResponse)
            }
        }

        // A failed status or an empty body gets a shorter error text than the exception path in
        // loadEvents.
        return Resource.Error(UiText.StringResource(R.string.fikstur_yuklenemedi))
    }

    /**
     * For tournament 52, season 42632 and a round key K, the key is "52_42632_K".
     */
    fun getKey(currentRound: SSRoundInfo) =
        "${ssUniqueTournamentId}_${ssSeasonId}_${currentRound.getKey()}"

    /**
     * Each non-null part of the round is appended in the order round, slug, prefix. With round 5
     * and no slug or prefix, the URL ends in events/round/5.
     */
    private fun getUrl(context: Context, currentRound: SSRoundInfo): String {
        var url =
            "${ApiUtil.getSSBaseApiUrl(context)}api/v1/unique-tournament/${ssUniqueTournamentId}/season/${ssSeasonId}/events"

        currentRound.round?.let {
            url += "/round/$it"
        }
        currentRound.slug?.let {
            url += "/slug/${it}"
        }
        currentRound.prefix?.let {
            url += "/prefix/${it}"
        }
        return url
    }


}
