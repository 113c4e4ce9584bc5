/*
 * Loads the standings of one tournament and season per StandingsType and publishes the whole cache
 * map through standingsMapLive instead of a single Resource. Each loadStandings call writes
 * Loading, then Success or Error, into standingsMap under the key from getKey. The finally block
 * posts the map on every path. Observers therefore find their entry with getKey. The season id is
 * settled in init from Prefs when the defaults are left in place.
 */
package com.ixdalix.footballife.viewmodel.standings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.StandingsType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class StandingsViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssUniqueTournamentId: Int = 52,
    private var ssSeasonId: Int = 0,
    private val standingsType: StandingsType = StandingsType.TOTAL
) : AndroidViewModel(app) {

    private val TAG = "StandingsViewModel"

    /**
     * Loading and Error entries are stored here too. Only a Success entry stops a later
     * non-refreshing call from fetching again.
     */
    private val standingsMap: HashMap<String, Resource<SSStandingsResponse>> = HashMap()
    val standingsMapLive by lazy {
        MutableLiveData<HashMap<String, Resource<SSStandingsResponse>>>()
    }
    val standingsList by lazy {
        MutableLiveData<Resource<SSStandingsResponse>>()
    }

    init {
        if (ssSeasonId == 0 && ssUniqueTournamentId == 52) {
            ssSeasonId = Prefs.getInt(app.applicationContext, PrefsKey.SSSeasonIdSuperLig, 42632)
        }
    }

    /**
     * isRefreshing = true ignores a cached Success, but the connectivity check still applies.
     */
    fun loadStandings(standingsType: StandingsType, isRefreshing: Boolean = false) = viewModelScope.launch {
        try {
            val key = getKey(standingsType)
            if (!isRefreshing && standingsMap[key] is Resource.Success) return@launch
            if (!Networking.hasInternetConnection(getApplication())) {
                // This overwrites any previous entry. When refreshing offline, a cached Success is
                // replaced by this Error.
                standingsMap[key] = Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin))
                return@launch
            }
            // The map is posted only in finally, after this entry has already been replaced.
            // Observers see Loading only if another call posts the map while this request runs.
            standingsMap[key] = Resource.Loading()

            try {
                val response = ssRepository.standings(app.applicationContext, ssUniqueTournamentId, ssSeasonId, standingsType)
                standingsMap[key] = getSSStandingsResourceFromResponse(response)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("ssUniqueTournamentId", ssUniqueTournamentId)
                    setCustomKey("ssSeasonId", ssSeasonId)
                    setCustomKey("standingsType", standingsType.value)
                    log("StandingsViewModel.loadStandings failed")
                    recordException(e)
                }
                standingsMap[key] = Resource.Error(UiText.StringResource(R.string.puan_tablosu__yuklenemedi_tekrar_deneyin))
            }

        } finally {
            // This also runs after the early cache-hit return. It posts the map object itself, so
            // observers read whatever standingsMap holds.
            standingsMapLive.postValue(standingsMap)
        }
    }

    /**
     * Adding standingsType.value gives each type its own entry for the same tournament and season.
     * Callers must use this same function to look up their entry in the posted map.
     */
    fun getKey(standingsType: StandingsType) =
        "${ssUniqueTournamentId}_${ssSeasonId}_${standingsType.value}"

    /**
     * A non-2xx status and a 2xx response with a null body both map to the same Error.
     */
    private fun getSSStandingsResourceFromResponse(response: Response<SSStandingsResponse>): Resource<SSStandingsResponse> {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                return Resource.Success(result)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.puan_tablosu_yuklenemedi))
    }

}
