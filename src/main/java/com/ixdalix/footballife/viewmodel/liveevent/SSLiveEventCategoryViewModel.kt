/*
 * Loads live-event categories per date, keeps them in a map keyed by date and publishes that whole
 * map through LiveData. loadEventCategories returns a cached Success at once, posts an Error when
 * offline, and otherwise posts Loading, fetches through SSRepository and stores Success or Error
 * for that date. A successful body is filtered to translated categories and reordered so certain
 * categories come first. The same HashMap instance is posted each time, so observers see the
 * latest state of every date rather than a snapshot.
 */
package com.ixdalix.footballife.viewmodel.liveevent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategory
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategoryResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Const
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.deviceTimezoneInSeconds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

class SSLiveEventCategoryViewModel(
        private val app: Application,
        private val ssRepository: SSRepository
): AndroidViewModel(app) {
    private val TAG = "SSLiveEventCategoryViewModel"

    /**
     * Entries are overwritten on every attempt for a date; only a Success entry stops later calls
     * from fetching again.
     */
    private val eventsCategoryMap = hashMapOf<String, Resource<SSLiveEventCategoryResponse>>()
    val eventsCategoryMapLive: MutableLiveData<HashMap<String, Resource<SSLiveEventCategoryResponse>>> by lazy {
        MutableLiveData<HashMap<String, Resource<SSLiveEventCategoryResponse>>>()
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model; the returned Job lets
     * callers wait or cancel.
     */
    fun loadEventCategories(date: String): Job = viewModelScope.launch {
        val deviceTimezoneInSeconds = deviceTimezoneInSeconds()

        // Error and Loading entries are not treated as cached, so retrying a failed date fetches
        // again, and so does a second call made while the first is still Loading.
        if (eventsCategoryMap[date] != null && eventsCategoryMap[date] is Resource.Success) {
            eventsCategoryMapLive.postValue(eventsCategoryMap)
            return@launch
        }

        // The offline check happens before Loading is posted, so this date goes straight to Error
        // with no Loading state.
        if (!Networking.hasInternetConnection(getApplication())) {
            eventsCategoryMap[date] = Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin))
            eventsCategoryMapLive.postValue(eventsCategoryMap)
            return@launch
        }

        try {
            eventsCategoryMap[date] = Resource.Loading()
            eventsCategoryMapLive.postValue(eventsCategoryMap)


            // The device offset in seconds is read once at the start of the call and sent along
            // with the date.
            val response = ssRepository.eventCategories(app.applicationContext, date, deviceTimezoneInSeconds)
            val result = getSSEventsCategoryResourceFromResponse(response)
            // On an exception the date is stored as an Error and posted; Crashlytics also hears of
            // the failure.
            eventsCategoryMap[date] = result

            eventsCategoryMapLive.postValue(eventsCategoryMap)
        } catch (ex: Exception) {
            //record the failing date as a custom key
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("date", date)
                log("SSLiveEventCategoryViewModel.loadEventCategories failed")
                recordException(ex)
            }
            // Any exception from the fetch or from filtering ends here, leaving this date as a
            // generic Error.
            eventsCategoryMap[date] = Resource.Error(UiText.StringResource(R.string.canli_skorlar_yuklenemedi))
            eventsCategoryMapLive.postValue(eventsCategoryMap)
        }
    }

    private fun getSSEventsCategoryResourceFromResponse(response: Response<SSLiveEventCategoryResponse>):
            Resource<SSLiveEventCategoryResponse> {

        // A non-2xx status and an empty body both fall through to the same Error; the error body
        // is never read.
        if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                val filteredBody = filterCategoriesByNames(responseBody)
                return Resource.Success(filteredBody)
            }
        }
        return Resource.Error(UiText.StringResource(R.string.canli_skorlar_yuklenemedi))
    }

    /**
     * Mutates the category objects and the response itself, then returns that same response
     * object.
     */
    private fun filterCategoriesByNames(responseBody: SSLiveEventCategoryResponse): SSLiveEventCategoryResponse {
        val filteredList = mutableListOf<SSLiveEventCategory>()
        // A null category list returns the body with no filtering or reordering.
        val categories = responseBody.categories ?: return responseBody
        categories.forEach { sSLiveEventCategory ->
            val originalName = sSLiveEventCategory.category.name

            val translatedName = Prefs.getLabelTranslation(app.applicationContext, originalName)
            // A category is kept only if a stored translation exists and differs from its name: a
            // name with no translation, or whose translation is itself, is dropped; one that
            // translates to something else is kept under the new name.
            if ((translatedName != null) && (originalName != translatedName)) {
                sSLiveEventCategory.category.name = translatedName
                filteredList.add(sSLiveEventCategory)
            }
        }


        //move the Europe category to the top if it has a European tournament
        var europeCategory = filteredList.find { it.category.id == 1465 }
        // Only categories that survived the filter can move. Each move inserts at index 0, so
        // later moves push earlier ones down: the final head is 297 (when the device check
        // passes), 46, 1468, 1465, then the rest in response order. 1465 moves only if its
        // tournament ids contain an entry of the European list.
        if (europeCategory != null) {
            europeCategory.uniqueTournamentIds?.let { eventList ->
                (0 until Const.SSUniqueTournaments.AVRUPA_TURNUVALARI.size).forEach { i ->
                    if (eventList.contains(Const.SSUniqueTournaments.AVRUPA_TURNUVALARI[i].toInt())) {
                        filteredList.remove(europeCategory)
                        filteredList.add(0, europeCategory!!)
                        // Leaving the let after the first match moves the category only once.
                        return@let
                    }

                }
            }
        }

        var worldCategory = filteredList.find { it.category.id == 1468 }
        if (worldCategory != null) {
            // 1468 moves under the same rule, checked against the world tournament list.
            worldCategory.uniqueTournamentIds?.let { eventList ->
                (0 until Const.SSUniqueTournaments.DUNYA_TURNUVALARI.size).forEach { i ->
                    if (eventList.contains(Const.SSUniqueTournaments.DUNYA_TURNUVALARI[i].toInt())) {
                        filteredList.remove(worldCategory)
                        filteredList.add(0, worldCategory!!)
                        return@let
                    }
                }
            }
        }

        var friendlyCategory = filteredList.find { it.category.id == 46 }
        if (friendlyCategory != null) {
            // 46 moves to the front whenever it is present, whatever its tournaments.
            filteredList.remove(friendlyCategory)
            filteredList.add(0, friendlyCategory)
        }

        //Azerbaijan category goes first on Azerbaijani devices
        if (DeviceUtils.isAzerbaycan(app.applicationContext)) {
            var azerCategory = filteredList.find { it.category.id == 297 }
            if (azerCategory != null) {
                filteredList.remove(azerCategory)
                filteredList.add(0, azerCategory)
            }
        }
        // The filtered, reordered list replaces the original, so dropped categories are gone from
        // the cached response.
        responseBody.categories = filteredList
        return responseBody
    }
}
