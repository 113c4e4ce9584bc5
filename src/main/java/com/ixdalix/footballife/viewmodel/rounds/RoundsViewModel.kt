/*
 * Loads the rounds for one tournament and season through SSRepository and publishes each outcome
 * as a Resource on roundsList. loadRounds first returns a cached Success from roundsMap. Otherwise
 * it checks connectivity, posts Loading, calls the repository and turns the Retrofit response into
 * Success or Error. The season id is settled once in init, so every key and request made later by
 * the instance uses the same pair of ids.
 */
package com.ixdalix.footballife.viewmodel.rounds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.event.SSRoundResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class RoundsViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssUniqueTournamentId: Int = 52,
    private var ssSeasonId: Int = 0
) : AndroidViewModel(app) {

    private val TAG = "RoundsViewModel"

    /**
     * Keyed by "tournament_season". Only Success values are stored, so a failed load is fetched
     * again on the next call.
     */
    private val roundsMap: HashMap<String, Resource<SSRoundResponse>> = HashMap()

    val roundsList by lazy {
        MutableLiveData<Resource<SSRoundResponse>>()
    }

    init {
        // Only the default pair (season 0, tournament 52) reads the stored season id, and 42632 is
        // used when nothing is stored. Any other pair is kept as passed, including season 0 with
        // another tournament.
        if (ssSeasonId == 0 && ssUniqueTournamentId == 52) {
            ssSeasonId = Prefs.getInt(app.applicationContext, PrefsKey.SSSeasonIdSuperLig, 42632)
        }
    }

    fun loadRounds() = viewModelScope.launch {
        // For example, tournament 52 and season 42632 give "52_42632". The ids do not change after
        // init, so each instance uses a single key.
        val key = "${ssUniqueTournamentId}_${ssSeasonId}"
        val rounds = roundsMap[key]
        // A cache hit skips the connectivity check and the Loading state.
        if (rounds is Resource.Success) {
            roundsList.postValue(rounds)
            return@launch
        }
        // The Error is posted without a Loading state and is not cached.
        if (!Networking.hasInternetConnection(getApplication())) {
            roundsList.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            return@launch
        }
        roundsList.postValue(Resource.Loading())
        try {
            val response = ssRepository.rounds(app.applicationContext, ssUniqueTournamentId, ssSeasonId)
            val resource = getSSRoundsResourceFromResponse(response)
            // An Error is posted but not stored, so the next call goes to the network again.
            if (resource is Resource.Success) roundsMap[key] = resource
            roundsList.postValue(resource)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("ssUniqueTournamentId", ssUniqueTournamentId)
                setCustomKey("ssSeasonId", ssSeasonId)
                log("SSRoundsViewModel.loadEvents failed")
                recordException(e)
            }
            roundsList.postValue(Resource.Error(UiText.StringResource(R.string.fikstur_yuklenemedi_tekrar_deneyin)))
        }
    }

    /**
     * A non-2xx status and a 2xx response with a null body both map to the same Error.
     */
    private fun getSSRoundsResourceFromResponse(response: Response<SSRoundResponse>): Resource<SSRoundResponse> {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                return Resource.Success(result)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.hafta_bilgisi_yuklenemedi))
    }
}
