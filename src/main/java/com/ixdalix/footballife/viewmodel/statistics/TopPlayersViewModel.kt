/*
 * Fetches top-player statistics for a tournament and season, optionally narrowed by a statistics
 * type, and publishes progress as a Resource on topPlayersResponse. loadTopPlayers checks
 * connectivity, posts Loading, awaits SSRepository.topPlayers and posts the result mapped by
 * handleApiResponse. If the call throws, it is logged to Crashlytics with the request parameters,
 * and only then is an Error posted.
 */
package com.ixdalix.footballife.viewmodel.statistics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.SSPlayerStatisticsType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class TopPlayersViewModel(
    private val app: Application,
    private val ssRepository: SSRepository
) : AndroidViewModel(app) {
    private val TAG = "TopPlayersViewModel"

    val topPlayersResponse = MutableLiveData<Resource<SSTopPlayersResponse>>()

    /**
     * The OVERALL default applies only when the argument is omitted. An explicit null is passed to
     * the repository unchanged, and the Crashlytics type key is then left out.
     */
    fun loadTopPlayers(
        ssUniqueTournamentId: Int,
        ssSeasonId: Int,
        ssPlayerStatisticsType: SSPlayerStatisticsType? = SSPlayerStatisticsType.OVERALL
    ) = viewModelScope.launch {

        // Offline, this Error is posted alone, skipping both Loading and the network call.
        if (!Networking.hasInternetConnection(getApplication<Application>())) {
            topPlayersResponse.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            return@launch
        }

        try {
            topPlayersResponse.postValue(Resource.Loading())
            val response = ssRepository.topPlayers(app.applicationContext, ssUniqueTournamentId, ssSeasonId, ssPlayerStatisticsType)
            topPlayersResponse.postValue(handleApiResponse(response))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("ssUniqueTournamentId", ssUniqueTournamentId)
                setCustomKey("ssSeasonId", ssSeasonId)
                // The key stores the enum's value field rather than its name, and it is set only
                // for a non-null type.
                ssPlayerStatisticsType?.let { setCustomKey("ssPlayerStatisticsType", it.value) }
                log("TopPlayersViewModel.loadTopPlayers failed")
                recordException(e)
            }
            topPlayersResponse.postValue(Resource.Error(UiText.StringResource(R.string.oyuncu_istatistikleri_yuklenemedi)))
        }
    }

    /**
     * A 2xx status with a non-null body becomes Success. A failed status or a null body both yield
     * the same player-statistics Error.
     */
    private fun handleApiResponse(response: Response<SSTopPlayersResponse>): Resource<SSTopPlayersResponse> {
        if (response.isSuccessful) {
            response.body()?.let { it ->
                return Resource.Success(it)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.oyuncu_istatistikleri_yuklenemedi))
    }
}
