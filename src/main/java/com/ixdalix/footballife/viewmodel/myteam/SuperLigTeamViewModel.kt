/*
 * Loads one team's details for the UI. loadSuperLigTeam checks connectivity, posts Loading, asks
 * ApiRepository for the team by ssTeamId, and posts the outcome to superLigTeam. handleApiResponse
 * turns the Retrofit response into Success or Error. A thrown exception is reported to Crashlytics
 * with the team id before an Error carrying a string resource is posted.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.launch

import retrofit2.Response

class SuperLigTeamViewModel(
    private val app: Application,
    private val apiRepository: ApiRepository
) : AndroidViewModel(app) {
    private val TAG = "SuperLigTeamViewModel"
    /**
     * Holds only the latest state. Values are posted, so if several posts land before the main
     * thread runs, observers see just the last one.
     */
    val superLigTeam = MutableLiveData<Resource<MyTeam>>()

    fun loadSuperLigTeam(ssTeamId: Long, isRefreshing: Boolean) = viewModelScope.launch {
        // When offline, the Error is posted without a prior Loading, and the repository is never
        // called.
        if (!Networking.hasInternetConnection(getApplication())) {
            superLigTeam.postValue(
                Resource.Error(
                    UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)
                )
            )
            return@launch
        }
        try {
            superLigTeam.postValue(Resource.Loading())
            val response = apiRepository.superLigTeamDetailsMyTeam(
                app.applicationContext,
                ssTeamId,
                isRefreshing
            )
            superLigTeam.postValue(handleApiResponse(response))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                // The team id is attached as a custom key so the recorded exception can be tied to
                // the request that failed.
                setCustomKey("ss_team_id", ssTeamId)
                log("SuperLigTeamViewModel.loadSuperLigTeam failed")
                recordException(e)
            }
            superLigTeam.postValue(
                Resource.Error(UiText.StringResource(R.string.takim_detaylari_yuklenemedi))
            )
        }
    }

    private fun handleApiResponse(response: Response<MyTeam>): Resource<MyTeam> {
        if (response.isSuccessful)
            // A 2xx status with a null body falls through to the same Error as a failed status.
            response.body()?.let { return Resource.Success(it) }
        return Resource.Error(UiText.StringResource(R.string.takim_detaylari_yuklenemedi))
    }
}
