/*
 * Loads the user's team for one fixed ssTeamId, showing the cached copy first and then asking
 * MyTeamRepository for a newer one. Each state is published as a Resource. The LiveData comes from
 * MyTeamLiveDataRepository, so it outlives this ViewModel and is shared with every other holder of
 * that object. getMyTeam reads the cache and starts updateMyTeam, which callers can also invoke
 * directly with their own cache and timestamp.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.repository.MyTeamRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyTeamViewModel (
    application: Application,
    myTeamLiveDataRepository: MyTeamLiveDataRepository,
    private val myTeamRepository: MyTeamRepository,
    private val ssTeamId: Long
) : AndroidViewModel(application) {

    private val TAG = "MyTeamViewModel"

    /**
     * This ViewModel does not own this LiveData, so values posted here also reach observers of the
     * shared object.
     */
    val myTeam: MutableLiveData<Resource<MyTeam>> = myTeamLiveDataRepository.myTeam

    fun getMyTeam() = viewModelScope.launch {

        myTeam.postValue(Resource.Loading())

        val cachedMyTeam = myTeamRepository.getCachedMyTeam()
        // Stays 1L when there is no cache or the cached team has no timestamp, and that value is
        // passed on to the repository.
        var lastSavedMyTeamContentTimestamp = 1L

        cachedMyTeam?.let {
            lastSavedMyTeamContentTimestamp = it.timestamp ?: 1L
            myTeam.postValue((Resource.Success(it)))
        }

        // updateMyTeam launches its own coroutine, so getMyTeam's job finishes without waiting for
        // the network update.
        updateMyTeam(cachedMyTeam, ssTeamId, lastSavedMyTeamContentTimestamp)

    }

    fun updateMyTeam(
        myTeamFromCache: MyTeam? = null,
        ssTeamId: Long,
        lastSavedMyTeamContentTimestamp: Long = 1L // default value

    ) = viewModelScope.launch {

        // When offline, an Error is posted even after a cached Success and replaces it as the
        // current value.
        if (!Networking.hasInternetConnection(getApplication<Application>())) {
            myTeam.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
        } else {

            try {
                val myTeamResource = myTeamRepository.updateMyTeam(
                    myTeamFromCache,
                    ssTeamId,
                    lastSavedMyTeamContentTimestamp
                )

                // Results other than Success post nothing, so the last posted value stays, which
                // is either the cached Success or Loading.
                if(myTeamResource is Resource.Success) {
                    myTeam.postValue(myTeamResource)
                }
            } catch (e: Exception) {
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.setCustomKey("ss_team_id", ssTeamId)
                firebaseCrashlytics.setCustomKey("lastSavedMyTeamContentTimestamp", lastSavedMyTeamContentTimestamp)
                firebaseCrashlytics.log("MyTeamViewModel.updateMyTeam failed")
                firebaseCrashlytics.recordException(e)

                myTeam.postValue(Resource.Error(UiText.StringResource(R.string.baglanti_hatasi_daha_sonra_tekrar_deneyin)))
            }
        }
    }

    fun hasInternetConnection(): Boolean = Networking.hasInternetConnection(getApplication<Application>())

}
