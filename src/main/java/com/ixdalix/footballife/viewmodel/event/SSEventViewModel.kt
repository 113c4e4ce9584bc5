/*
 * Loads one event's details from the repository and exposes them through a LiveData cache, a
 * StateFlow that reuses that cache, and a shared flow driven by start(). Both load paths map the
 * Retrofit response through handleResponse and cache only successes, so later StateFlow
 * collections skip the network.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Response

class SSEventViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventId: Long
) : AndroidViewModel(app) {

    private val TAG = "SSEventViewModel"

    val eventDetails: MutableLiveData<Resource<SSEvent>> by lazy { MutableLiveData() }

    // Re-emits the cached details if present, otherwise loads them once
    val eventDetailsFlow: StateFlow<Any> = flow<Resource<SSEvent>> {
        // A cached value ends the flow early, so restarting the upstream under WhileSubscribed
        // does not refetch.
        eventDetails.value?.let {
            emit(it)
            return@flow
        }

        // Collectors first see the stateIn initial value 0, which is not a Resource, hence the
        // StateFlow<Any> type.
        emit(Resource.Loading())

        // Also pushes Loading into mutableSharedFlow, so collectors of either flow see the load
        // begin.
        apiCallLoading()

        val resource = try {
            handleResponse(ssRepository.eventDetails(app.applicationContext, ssEventId))
        } catch (e: Exception) {
            Resource.Error(UiText.StringResource(R.string.siradaki_mac_bilgisi_yuklenemedi))
        }
        if (resource is Resource.Success)
            eventDetails.value = Resource.Success(resource.data!!)

        // Errors are emitted but not cached, so the next upstream restart fetches again.
        emit(resource)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(), 0
    )

    /**
     * With no replay, values emitted while nobody collects are dropped; the one-slot buffer lets
     * tryEmit succeed without suspending, returning false once that slot is full.
     */
    val mutableSharedFlow = MutableSharedFlow<Resource<SSEvent>>(extraBufferCapacity = 1)


    fun start() {
        apiCallLoading()
        apiCallUpdateEventDetailsAndLiveGraph()
    }

    fun apiCallLoading() {
        mutableSharedFlow.tryEmit(Resource.Loading())
    }

    fun apiCallError(errorMessage: String) {
        mutableSharedFlow.tryEmit(Resource.Error(UiText.DynamicString(errorMessage)))
    }

    /**
     * Exceptions are only recorded in Crashlytics with the event id as a custom key; nothing is
     * emitted for them or for error responses.
     */
    private fun apiCallUpdateEventDetailsAndLiveGraph(): Job = viewModelScope.launch {
        try {
            val response = ssRepository.eventDetails(app.applicationContext, ssEventId)
            val resource = handleResponse(response)
            if (resource is Resource.Success) {
                val success = Resource.Success(resource.data!!)
                eventDetails.value = success
                mutableSharedFlow.emit(success)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("eventId", ssEventId)
                log("SSEventViewModel.apiCallUpdateEventDetailsAndLiveGraph failed")
                recordException(e)
            }
        }
    }

    /**
     * Success needs a 2xx response with a non-null body and a non-null event; anything else
     * becomes one fixed Error message.
     */
    private fun handleResponse(response: Response<SSEventResponse>): Resource<SSEvent> {
        if (response.isSuccessful) {
            response.body()?.let {
                it.event?.let { event ->
                    return Resource.Success(event)
                }
            }
        }
        return Resource.Error(UiText.StringResource(R.string.siradaki_mac_bilgisi_yuklenemedi))
    }

}
