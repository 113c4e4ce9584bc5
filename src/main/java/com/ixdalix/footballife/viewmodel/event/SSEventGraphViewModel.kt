/*
 * Loads the graph for one event through the repository and exposes it as a StateFlow that starts
 * at Loading. The flow turns the Retrofit response into a Resource with handleResponse. A
 * successful result is kept in a LiveData field, so a later collection emits it again instead of
 * fetching.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.event.SSEventGraph
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import retrofit2.Response

class SSEventGraphViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventId: Long,
) : AndroidViewModel(app) {

    private val TAG = "SSEventGraphViewModel"

    /**
     * Only a Success is stored here. Errors are emitted but never kept, so the next collection
     * sends the request again.
     */
    private val eventGraph by lazy {
        MutableLiveData<Resource<SSEventGraph>>()
    }

    /**
     * WhileSubscribed() stops this block when the last collector leaves and runs it again when a
     * collector returns, which is when the cached value is used.
     */
    val graphFlow = flow<Resource<SSEventGraph>> {
        val curEventGraph = eventGraph.value
        if (curEventGraph != null) {
            emit(curEventGraph)

        } else {
            emit(Resource.Loading())

            val response = ssRepository.eventGraph(app.applicationContext, ssEventId)

            val resource = response.handleResponse()
            if (resource is Resource.Success) {
                eventGraph.value = Resource.Success(resource.data!!)
            }

            emit(resource)
        }

    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), Resource.Loading<SSEventGraph>()
    )


    /**
     * It yields Success only for a successful status with a non-null body, and any other case gets
     * the same error text.
     */
    private fun Response<SSEventGraph>.handleResponse(): Resource<SSEventGraph> {
        if (this.isSuccessful) {
            this.body()?.let { resultResponse ->
                return Resource.Success(resultResponse)
            }
        }

        return Resource.Error(UiText.StringResource(R.string.baskinlik_grafigi_yuklenemedi))
    }


}
