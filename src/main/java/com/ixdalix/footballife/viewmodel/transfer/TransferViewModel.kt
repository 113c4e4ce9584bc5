/*
 * Loads transfers for one fixed competition from the repository and exposes them as LiveData of
 * Resource states. Construction starts the first load and loadMore starts another with a cursor
 * id. Each load posts Error alone when offline, otherwise Loading then Success or Error, and each
 * post replaces the current value.
 */
package com.ixdalix.footballife.viewmodel.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.repository.OFRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class TransferViewModel(
    var app: Application,
    var ofRepository: OFRepository
) : AndroidViewModel(app) {

    /**
     * Fixed competition id sent with every request made here.
     */
    private val competitionId = 8
    val transferList: MutableLiveData<Resource<List<OFTransfer>>> = MutableLiveData()

    init {
        loadTransferList()
    }

    // beforeId is null for the first page
    private fun loadTransferList(beforeId: String? = null): Job = viewModelScope.launch {
        if (!Networking.hasInternetConnection(getApplication())) {
            transferList.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
        } else {
            transferList.postValue(Resource.Loading())

            try {
                val response = ofRepository.getTransfers(competitionId, beforeId)

                transferList.postValue(handleApiResponse(response))
            } catch (e: IOException) {
                transferList.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            }
        }
    }

    /**
     * The inner launch runs in viewModelScope rather than as a child, so the returned Job can
     * complete before the load does.
     */
    fun loadMore(beforeId: String): Job = viewModelScope.launch {
        loadTransferList(beforeId)
    }

    private fun handleApiResponse(response: Response<List<OFTransfer>>): Resource<List<OFTransfer>> {
        // A successful status with a null body ends in the same error as a failed status.
        if (response.isSuccessful) {
            response.body()?.let { resultResponse ->
                return Resource.Success(resultResponse)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.transfer_listesi_yuklenemedi))
    }
}
