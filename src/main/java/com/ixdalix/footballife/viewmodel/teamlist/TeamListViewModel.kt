/*
 * Loads the team list from the api gateway first and, if that yields no list, from the SS server
 * in two steps. The first step fetches seasons to get the current season id, and the second
 * fetches that season's standings, whose first table supplies the teams. All results go to
 * teamList as Loading, Success or Error. Each SS step guards against overlapping requests with a
 * flag and retries a bad or empty answer after a growing main-thread delay. An exception ends the
 * chain with an Error.
 */
package com.ixdalix.footballife.viewmodel.teamlist

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.season.SSSeasonsResponse
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import kotlin.math.pow

class TeamListViewModel(
    private val app:Application,
    private val apiRepository: ApiRepository,
    private val ssRepository: SSRepository
    ) : AndroidViewModel(app) {

    // Variables to restrict overlapping calls to the SS server
    var isGetSSSeasonsLoading = false
    var isGetSSStandingsLoading = false

    private val TAG = "TeamListViewModel"
    /**
     * Created on first access. The gateway path and both SS steps post into it, so one load can
     * emit several Loading values.
     */
    val teamList: MutableLiveData<Resource<List<Team>>> by lazy {
        MutableLiveData<Resource<List<Team>>>() }
    /**
     * These are exponents for the seasons and standings retry delays. A retry waits 2^value
     * seconds, so successive retries wait 2, 4 and 8 s. They are only ever increased, so the
     * growth carries over to later loads.
     */
    var backoffSecondsGetSSSeasons: Double = 1.0
    var backoffSecondsGetSSStandings: Double = 1.0

    fun loadApiTeamList(): Job = viewModelScope.launch{
        try {
            teamList.postValue(Resource.Loading())
            val response = apiRepository.getTeamList(52)
            // If the gateway gives no list, handleApiTeamListResponse has already launched the SS
            // fallback, so observers can receive this Error followed by the fallback's Loading and
            // result.
            teamList.postValue(handleApiTeamListResponse(response))

        } catch (e: Exception) {
            // If the api gateway call fails, send the error to Crashlytics
            FirebaseCrashlytics.getInstance().apply {
                log("TeamListViewModel.loadApiTeamList failed")
                recordException(e)
            }
            teamList.postValue(Resource.Error(
                UiText.StringResource(R.string.baglanti_hatasi_daha_sonra_tekrar_deneyin)))
        }
    }

    /**
     * Success requires a 2xx code and a non-null body, and also logs an analytics event.
     */
    private fun handleApiTeamListResponse(response: Response<List<Team>>)
            : Resource<List<Team>> {
        if (response.isSuccessful) {
            response.body()?.let { resultApi ->
                Firebase.analytics.logEvent("team_list_api", null)
                return Resource.Success(resultApi)
            }
        }
        // Fall back to the SS server when the api gateway has no team list
        getSSSeasons()
        return Resource.Error(UiText.StringResource(R.string.takim_listesi_yuklenemedi))
    }

    private fun getSSSeasons() = viewModelScope.launch {
        // While a seasons request is in flight, this call becomes a delayed retry instead of a
        // second request.
        if (isGetSSSeasonsLoading) {
            retryGetSSSeasons()
        } else {
            isGetSSSeasonsLoading = true
            teamList.postValue(Resource.Loading())
            val response = try {
                ssRepository.seasons(app.applicationContext, 52)
            } catch (e: Exception) {
                // Unlike a bad response, an exception schedules no retry.
                isGetSSSeasonsLoading = false
                FirebaseCrashlytics.getInstance().recordException(e)
                teamList.postValue(Resource.Error(UiText.StringResource(R.string.takim_listesi_yuklenemedi)))
                return@launch
            }
            // An exception from seasons() clears the flag and reports an error instead.
            isGetSSSeasonsLoading = false
            handleSSSeasonsResponse(response)
        }
    }

    private fun handleSSSeasonsResponse(response: Response<SSSeasonsResponse>) {
        if (response.isSuccessful) {
            // The current season's id drives the standings request. A failed or body-less answer
            // retries seasons instead.
            response.body()?.let { resultApi ->
                getSSStandings(resultApi.current.id)
                return
            }
        }
        retryGetSSSeasons()
    }

    // Retry with an exponentially growing delay
    private fun retryGetSSSeasons() {
        // The delay is computed when the retry is posted, before the lambda increments the
        // exponent. With the exponent at 1.0 this retry waits 2000 ms, and the next one would wait
        // 4000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            backoffSecondsGetSSSeasons += 1.0
            getSSSeasons()
        }, (2.0.pow(backoffSecondsGetSSSeasons) * 1000).toLong())
    }

    private fun getSSStandings(seasonId:Int) = viewModelScope.launch {
        if (isGetSSStandingsLoading) {
            // The season id is carried into the retry, so the deferred call asks for the same
            // season.
            retryGetSSStandings(seasonId)
        } else {
            isGetSSStandingsLoading = true
            teamList.postValue(Resource.Loading())
            val response = try {
                ssRepository.standingsTotal(
                    app.applicationContext, 52, seasonId)
            } catch (e: Exception) {
                isGetSSStandingsLoading = false
                FirebaseCrashlytics.getInstance().recordException(e)
                teamList.postValue(Resource.Error(UiText.StringResource(R.string.takim_listesi_yuklenemedi)))
                return@launch
            }
            // As with seasons, an exception here clears the flag and reports an error.
            isGetSSStandingsLoading= false
            handleSSStandingsResponse(response, seasonId)
        }
    }

    private fun handleSSStandingsResponse(
        response: Response<SSStandingsResponse>,
        seasonId: Int
    ) {
        if (response.isSuccessful) {
            response.body()?.let { resultApi ->
                if (resultApi.standings.isNotEmpty()) {
                    // Only the first standings entry supplies the teams. An empty list falls
                    // through to a retry, like a failed response.
                    val teamListSS = resultApi.standings[0].teamList
                    Firebase.analytics.logEvent("team_list_ss", null)
                    teamList.postValue(Resource.Success(teamListSS))
                    return
                }
            }
        }
        retryGetSSStandings(seasonId)
    }

    // Retry with an exponentially growing delay
    private fun retryGetSSStandings(seasonId: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            backoffSecondsGetSSStandings += 1.0
            getSSStandings(seasonId)
        }, (2.0.pow(backoffSecondsGetSSStandings) * 1000).toLong())
    }
}
