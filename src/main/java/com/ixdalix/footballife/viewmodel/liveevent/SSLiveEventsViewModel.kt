/*
 * Loads the events for one date and one category through SSRepository and keeps only the matches
 * shown on that date, with tournament header rows inserted between them. The result is published
 * as Resource values in a LiveData map keyed by date, then by category id. loadLiveEvents drives
 * the whole flow: it checks connectivity, posts Loading, calls the repository and posts the
 * converted result. getSSLiveEventsResourceFromResponse and filterEventsBySelectedDate do the
 * conversion. Each post is a newly built map holding only the requested date and category, so
 * observers see the latest request rather than a growing collection.
 */
package com.ixdalix.footballife.viewmodel.liveevent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventListResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.getFormattedDate
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Response

class SSLiveEventsViewModel(
    private val app: Application,
    private val ssRepository: SSRepository
) : AndroidViewModel(app) {

    private val TAG = "SSLiveEventsViewModel"

    // Tarih -> (kategori id -> sonuç)
    private val eventsMap = HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>()

    /**
     * Created on first access and holds no value until loadLiveEvents posts one.
     */
    private val _eventsMapLive: MutableLiveData<HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>> by lazy {
        MutableLiveData<HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>>()
    }
    val eventsMapLive: MutableLiveData<HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>>
        get() = _eventsMapLive

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared, and the
     * returned Job lets a caller cancel or join one load. When offline, an Error is posted and the
     * repository is never called.
     */
    fun loadLiveEvents(
        date : String,
        ssCategoryId : Int
    ) = viewModelScope.launch {

        if (!Networking.hasInternetConnection(getApplication<Application>())) {

            val events = HashMap<Int, Resource<SSEventListResponse>>()
            // tarih -> (kategori id -> sonuç)
            val newEventList = HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>()
            events[ssCategoryId] = Resource.Error<SSEventListResponse>(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin))
            newEventList[date] = events
            _eventsMapLive.postValue(newEventList)

        } else {

            try {

                val events = HashMap<Int, Resource<SSEventListResponse>>()

                // tarih -> (kategori id -> sonuç)
                val newEventList = HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>()

                events[ssCategoryId] = Resource.Loading<SSEventListResponse>()
                newEventList[date] = events
                // postValue hands the value to the main thread. If the final result is posted
                // before that dispatch runs, observers may receive only the later value and never
                // see Loading.
                _eventsMapLive.postValue(newEventList)

                val ssLiveEventsResource =
                    getSSLiveEventsResourceFromResponse(
                        date,
                        ssRepository.eventsByDate(app.applicationContext, ssCategoryId, date)
                    )

                events[ssCategoryId] = ssLiveEventsResource
                newEventList[date] = events
                _eventsMapLive.postValue(newEventList)

            }catch (e: Exception) {
                // Any exception from the repository call or the filtering is reported to
                // Crashlytics with the date and category as keys. It is then turned into an Error
                // entry, so the UI still leaves the loading state.
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.setCustomKey("date", date)
                firebaseCrashlytics.setCustomKey("ssCategoryId", ssCategoryId)
                firebaseCrashlytics.log("SSLiveEventsViewModel.loadLiveEvents failed")
                firebaseCrashlytics.recordException(e)
                val events = HashMap<Int, Resource<SSEventListResponse>>()
                events[ssCategoryId] = Resource.Error<SSEventListResponse>(UiText.StringResource(R.string.canli_skorlar_yuklenemedi))
                val newEventList = HashMap<String, HashMap<Int, Resource<SSEventListResponse>>>()
                newEventList[date] = events
                _eventsMapLive.postValue(newEventList)
            }

        }
    }

    /**
     * Joins the date and category id with an underscore. For example, date "d" and id 5 give
     * "d_5".
     */
    fun getKey(date: String, ssCategoryId: Int): String {
        return "${date}_${ssCategoryId}"
    }

    /**
     * Returns Success only when the HTTP status is successful and the body is non-null. An error
     * status and a null body both end in the same generic Error.
     */
    private fun getSSLiveEventsResourceFromResponse(
        selectedDate : String,
        response: Response<SSEventListResponse>
    ): Resource<SSEventListResponse> {
        if (response.isSuccessful) {
            response.body()?.let {
                // selectedDate kontrolü filterEventsBySelectedDate içinde yapılıyor
                return Resource.Success(filterEventsBySelectedDate(selectedDate, it))
            }
        }
        return Resource.Error(UiText.StringResource(R.string.canli_skorlar_yuklenemedi))
    }

    /**
     * Keeps only events whose formatted start time equals selectedDate, so selectedDate must use
     * the same format as getFormattedDate. Changes and returns the passed response object itself.
     * For example, if A and B from tournament 1 are followed by C from tournament 2 on the
     * selected day, the list becomes [header 1, A, B, header 2, C]. An event from another day
     * between A and B is dropped and adds no extra header.
     */
    private fun filterEventsBySelectedDate(
        selectedDate: String,
        response: SSEventListResponse
    ): SSEventListResponse {

        val eventMatches = ArrayList<SSEvent>()

        // A tournament header item is inserted before each run of events
        // that belong to the same tournament.
        response.events?.let {
            for (i in it.indices) {
                val event = it[i]
                val matchDisplayDate =
                    event.startTimestamp.getFormattedDate()
                if (matchDisplayDate == selectedDate) {
                    // The first kept event always gets a header before it.
                    if (eventMatches.isNotEmpty()) {
                        val previousEvent = eventMatches[eventMatches.size - 1]
                        // No header is added right after a header item, so each run gets only one.
                        if (!previousEvent.isTournamentItem) {
                            if (event.tournament != null && previousEvent.tournament != null) {
                                if (event.tournament!!.id != previousEvent.tournament!!.id) {
                                    eventMatches.add(event.getTournamentItem())
                                }
                            } else {
                                // When either event has no tournament, their ids can't be
                                // compared, so a new header is added.
                                eventMatches.add(event.getTournamentItem())
                            }
                        }
                    } else {
                        eventMatches.add(event.getTournamentItem())
                    }
                    eventMatches.add(event)
                }
            }
        }

        // A null or empty events list ends up as an empty list here, never null.
        response.events = eventMatches

        return response

    }

}
