/*
 * Fetches one news item's details from ApiRepository and publishes Loading, Success or Error
 * states through newsDetails. loadNewsDetails checks connectivity first, then posts Loading, then
 * maps the Retrofit response through handleApiResponse. Any exception is reported to Crashlytics
 * with the news id and turned into a generic connection error. Errors carry string resource ids,
 * which the UI resolves to text.
 */
package com.ixdalix.footballife.viewmodel.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

class NewsViewModel(
    private val app: Application,
    private val apiRepository: ApiRepository
) : AndroidViewModel(app) {

    private val TAG = "NewsViewModel"

    val newsDetails: MutableLiveData<Resource<News>> = MutableLiveData()

    fun loadNewsDetails(newsId: Long) = viewModelScope.launch {
        if (!Networking.hasInternetConnection(getApplication())) {
            newsDetails.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            // When offline, Loading is never posted, so observers go straight to the error state.
            return@launch
        }
        try {
            newsDetails.postValue(Resource.Loading())
            val response = apiRepository.getNewsDetails(newsId)
            newsDetails.postValue(handleApiResponse(response))
        } catch (ex: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // The key and log line are attached before recordException so that they appear in this
            // exception's report.
            crashlytics.setCustomKey("newsId", newsId)
            crashlytics.log("NewsViewModel.loadNewsDetails failed")
            crashlytics.recordException(ex)
            newsDetails.postValue(Resource.Error(UiText.StringResource(R.string.baglanti_hatasi_daha_sonra_tekrar_deneyin)))
        }
    }

    /**
     * Returns Success only for a 2xx status with a non-null body, so a successful status with an
     * empty body gets the same error as a failed status.
     */
    private fun handleApiResponse(response: Response<News>): Resource<News> {
        if (response.isSuccessful)
            response.body()?.let {
                return Resource.Success(it)
            }
        return Resource.Error(UiText.StringResource(R.string.haber_icerigi_yuklenemedi))
    }

}
