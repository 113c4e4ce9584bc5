/*
 * Loads a page of news, either for a match event or for a team, into the newsList LiveData as
 * Loading, Success or Error. The ids and offset come from loadNewsList's arguments, while
 * hasSubtitle and isMatchMedia are fixed at construction. loadMore reuses the constructor's ids
 * with a new offset. handleApiResponse maps the Retrofit response and picks the error text by
 * isMatchMedia. Thrown exceptions go to Crashlytics with whichever ids and offset were present.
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

class NewsListViewModel(
    private val app: Application,
    private val apiRepository: ApiRepository,
    private var ssTeamId: Long?,
    private var ssEventId: Long?,
    private var hasSubtitle: Boolean,
    private var isMatchMedia: Boolean
) : AndroidViewModel(app) {

    private val TAG = "NewsListViewModel"
    /**
     * Holds only the most recent request's result, so a loadMore page replaces the earlier Success
     * value here.
     */
    val newsList = MutableLiveData<Resource<List<News>>>()

    /**
     * ssEventId takes precedence: when it is non-null ssTeamId is ignored and event news is loaded
     * instead of team news. limit is always null here.
     */
    fun loadNewsList(ssTeamId: Long?, ssEventId: Long?, offset: Int? = 0) =
        viewModelScope.launch {
            // Offline returns before Loading is posted, so observers go straight from their
            // previous state to Error.
            if (!Networking.hasInternetConnection(getApplication())) {
                newsList.postValue(
                    Resource.Error(
                        UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)
                    )
                )
                return@launch
            }
            try {
                newsList.postValue(Resource.Loading())
                val response = if (ssEventId != null) {
                    apiRepository.getEventNews(
                        ssEventId = ssEventId,
                        hasSubtitle = hasSubtitle,
                        limit = null,
                        offset = offset
                    )
                } else {
                    apiRepository.getNews(
                        ssTeamId = ssTeamId,
                        hasSubtitle = hasSubtitle,
                        limit = null,
                        offset = offset
                    )
                }
                newsList.postValue(handleApiResponse(response))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().apply {
                    // Null ids and a null offset are skipped because they cannot be stored as
                    // keys, while isMatchMedia is always recorded.
                    if (ssTeamId != null)
                        setCustomKey("ss_team_id", ssTeamId)
                    if (ssEventId != null)
                        setCustomKey("ss_event_id", ssEventId)
                    if (offset != null)
                        setCustomKey("offset", offset)
                    setCustomKey("isMatchMedia", isMatchMedia)
                    log("NewsViewModel.loadNewsList failed")
                    recordException(e)
                }
                newsList.postValue(
                    Resource.Error(
                        UiText.StringResource(R.string.baglanti_hatasi_daha_sonra_tekrar_deneyin)
                    )
                )
            }
        }

    fun loadMore(offset: Int) = viewModelScope.launch {
        // Uses the constructor's ids, not those of an earlier loadNewsList call. For example,
        // loadMore(20) on a team view model leads to getNews(ssTeamId, hasSubtitle, null, 20). The
        // outer coroutine only starts loadNewsList's own launch and finishes without waiting for
        // it.
        loadNewsList(this@NewsListViewModel.ssTeamId, this@NewsListViewModel.ssEventId, offset)
    }

    private fun handleApiResponse(response: Response<List<News>>): Resource<List<News>> {
        if (response.isSuccessful)
            response.body()?.let {
                return Resource.Success(it)
            }
        // Reached on a non-2xx status or a null body; maca_ozel_icerik_bulunamadi is used when
        // isMatchMedia is true, haber_listesi_yuklenemedi otherwise.
        return Resource.Error(
            UiText.StringResource(
                if (isMatchMedia)
                    R.string.maca_ozel_icerik_bulunamadi
                else
                    R.string.haber_listesi_yuklenemedi
            )
        )
    }
}
