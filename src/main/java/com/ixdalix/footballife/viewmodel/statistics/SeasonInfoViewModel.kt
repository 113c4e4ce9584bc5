/*
 * Fetches season information for one tournament and season through SSRepository and exposes each
 * stage as a Resource on a LiveData. loadSeasonInfo runs in viewModelScope: it checks
 * connectivity, posts Loading, awaits the repository call, then posts whatever handleApiResponse
 * maps the Retrofit response to. If the call throws, the exception is reported to Crashlytics
 * together with both ids.
 */
package com.ixdalix.footballife.viewmodel.statistics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.season.SSSeasonInfoResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class SeasonInfoViewModel(
    private val app: Application,
    private val ssRepository: SSRepository
) : AndroidViewModel(app) {
    private val TAG = "SeasonInfoViewModel"

    /**
     * Observers see Loading, then Success or Error. postValue hands values to the main thread
     * later, so several posts made before delivery collapse into the last one.
     */
    val seasonInfoResponse = MutableLiveData<Resource<SSSeasonInfoResponse>>()

    fun loadSeasonInfo(ssUniqueTournamentId: Int, ssSeasonId: Int) = viewModelScope.launch {
        // Without a connection only this Error is posted: no Loading is shown and the repository
        // is never called.
        if (!Networking.hasInternetConnection(getApplication<Application>())) {
            seasonInfoResponse.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            return@launch
        }

        try {
            seasonInfoResponse.postValue(Resource.Loading())
            val response = ssRepository.seasonInfo(app.applicationContext, ssUniqueTournamentId, ssSeasonId)
            seasonInfoResponse.postValue(handleApiResponse(response))
        } catch (e: Exception) {
            // A thrown exception posts the generic Error, replacing the Loading posted before the
            // call.
            seasonInfoResponse.postValue(Resource.Error(UiText.StringResource(R.string.sezon_verileri_yuklenemedi)))
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("ssUniqueTournamentId", ssUniqueTournamentId)
                setCustomKey("ssSeasonId", ssSeasonId)
                log("SeasonInfoViewModel.loadSeasonInfo failed")
                recordException(e)
            }
        }
    }

    /**
     * Success needs both a 2xx status and a non-null body. A 2xx reply with an empty body gets the
     * same generic Error as a failed status.
     */
    private fun handleApiResponse(response: Response<SSSeasonInfoResponse>): Resource<SSSeasonInfoResponse> {
        if (response.isSuccessful) {
            response.body()?.let { it ->
                return Resource.Success(it)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.sezon_verileri_yuklenemedi))
    }
}
