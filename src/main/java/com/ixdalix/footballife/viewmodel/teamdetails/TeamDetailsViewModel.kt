/*
 * Loads one team's details and exposes them as a single LiveData stream of Loading, Success or
 * Error. loadTeamDetails checks connectivity, calls the repository inside viewModelScope and
 * passes the Retrofit response to handleApiResponse, which turns it into a Resource. Exceptions
 * are recorded in Crashlytics and become an Error with the same message as a failed response.
 */
package com.ixdalix.footballife.viewmodel.teamdetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.team.SSTeamDetailsResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

class TeamDetailsViewModel (
    private val app: Application,
    private val ssRepository: SSRepository
    ) : AndroidViewModel(app) {

    private val TAG = "TeamDetailsViewModel"

    /**
     * This is the only output. Values are sent with postValue, so if Loading and the result are
     * posted before the main thread runs, observers may see only the last one.
     */
    val teamDetailsResponse: MutableLiveData<Resource<SSTeamDetailsResponse>> = MutableLiveData()

    /**
     * Each call starts an independent coroutine, and nothing stops two loads from overlapping.
     * Whichever posts last decides the shown value.
     */
    fun loadTeamDetails(ssTeamId: Long): Job = viewModelScope.launch {
        // With no connection, Loading is never posted and the Error appears directly.
        if (Networking.hasInternetConnection(getApplication())) {
            try {
                teamDetailsResponse.postValue(Resource.Loading())
                val response = ssRepository.teamDetails(
                    app.applicationContext, ssTeamId)
                // Any exception thrown above skips this line; the catch below posts the Error
                // instead.
                teamDetailsResponse.postValue(handleApiResponse(response))
            } catch (e: Exception) {
                // Catch any unknown errors and send it to the Crashlytics
                FirebaseCrashlytics.getInstance().apply {
                    // Attaching the id lets a recorded crash be matched to the team whose load
                    // failed.
                    setCustomKey("ss_team_id", ssTeamId)
                    log("TeamDetailsViewModel.loadTeamDetails failed")
                    recordException(e)
                }
                teamDetailsResponse.postValue(Resource.Error(
                    UiText.StringResource(R.string.takim_detaylari_yuklenemedi)))
            }
        } else {
            teamDetailsResponse.postValue(Resource.Error(
                UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
        }
    }

    private fun handleApiResponse(response: Response<SSTeamDetailsResponse>)
    : Resource<SSTeamDetailsResponse> {
        // A non-2xx code and a 2xx with a null body both fall through to the Error below.
        if (response.isSuccessful) {
            response.body()?.let { responseApi ->
                return Resource.Success(responseApi)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.takim_detaylari_yuklenemedi))
    }
}
