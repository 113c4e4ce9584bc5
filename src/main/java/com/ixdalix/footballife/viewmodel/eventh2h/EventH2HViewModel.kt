/*
 * Builds the rows shown for one event's head-to-head history and publishes them through LiveData.
 * The constructor starts the first load. loadEventH2HItemList checks connectivity, posts Loading,
 * fetches through the repository and passes the raw response to handleApiResponse, which turns it
 * into Success or Error. Success data is then filtered, capped and mixed with tournament header
 * rows and an optional trailing info row before it is posted. Every result, including failures,
 * reaches observers only through eventH2HItemList.
 */
package com.ixdalix.footballife.viewmodel.eventh2h

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventH2HItem
import com.ixdalix.footballife.dto.ss.event.SSEventListResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.EventH2HItemType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Loads the head-to-head list for one event as soon as it is created, and again on each refresh,
 * so the event id is fixed for the life of the instance.
 */
class EventH2HViewModel(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventCustomId: String
) : AndroidViewModel(app) {
    private val TAG = "EventH2HViewModel"

    /**
     * Holds Loading, then Success with a non-empty list or Error; an exception posts Error.
     */
    val eventH2HItemList = MutableLiveData<Resource<List<EventH2HItem>>>()

    /**
     * Runs after the constructor properties are set, so ssRepository and ssEventCustomId are
     * already available to the first load.
     */
    init {
        loadEventH2HItemList()
    }

    /**
     * Each call launches a new coroutine in viewModelScope, so a load stops when the ViewModel is
     * cleared, and a later call does not cancel an earlier one. When offline, an Error is posted
     * without Loading being posted first.
     */
    fun loadEventH2HItemList() = viewModelScope.launch {
        if (!Networking.hasInternetConnection(getApplication())) {
            eventH2HItemList.postValue(
                Resource.Error(
                    UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)
                )
            )
        } else {
            try {
                eventH2HItemList.postValue(Resource.Loading())
                val response = ssRepository.eventH2HEvents(app.applicationContext, ssEventCustomId)

                // An Error from handleApiResponse is posted with its message.
                when (val resource = handleApiResponse(response)) {
                    is Resource.Success -> {
                        val resultList = arrayListOf<EventH2HItem>()
                        var hasMoreEvent = false
                        // If the payload or its events list is null, resultList stays empty and
                        // the code falls through to the Error branch below.
                        resource.data?.events?.run {
                            val maxEventsSize = app.applicationContext.resources
                                .getInteger(R.integer.max_event_h2h_events_size)

                            // Events for which isNotStarted is true are dropped before the cap is
                            // applied, so only the remaining events count toward it; the source
                            // order is kept.
                            val display = this
                                .filter { !it.isNotStarted() }
                                .take(maxEventsSize)

                            // This is true whenever the cap is reached, including when exactly
                            // that many events exist: with a cap of 10, both 10 and 25 eligible
                            // events set it.
                            hasMoreEvent = display.size == maxEventsSize

                            for (i in display.indices) {
                                val event = display[i]
                                val tournamentName = event.getTournamentName(app.applicationContext)

                                // A tournament header starts each run of events from the same tournament
                                if (i == 0 ||
                                    resultList.last().eventH2HItemType == EventH2HItemType.EVENT
                                ) {
                                    val addTournamentName = if (i == 0) {
                                        true
                                    } else {
                                        // Compares the event with the tournament of the previous
                                        // event row. For tournaments A, A, B the rows become
                                        // header A, event, event, header B, event. If the previous
                                        // row has no ssEvent, no header is added.
                                        resultList.last().ssEvent?.let {
                                            tournamentName != it.getTournamentName(
                                                app.applicationContext
                                            )
                                        } ?: false
                                    }

                                    if (addTournamentName) {
                                        resultList.add(
                                            EventH2HItem(
                                                tournamentName = tournamentName,
                                                eventH2HItemType = EventH2HItemType.TOURNAMENT_NAME
                                            )
                                        )
                                    }
                                }

                                resultList.add(
                                    EventH2HItem(
                                        ssEvent = event,
                                        eventH2HItemType = EventH2HItemType.EVENT
                                    )
                                )
                            }
                        }

                        // The bottom info row is added only after at least one event row, so it
                        // never appears on its own.
                        if (resultList.isNotEmpty()) {
                            if (hasMoreEvent) {
                                resultList.add(
                                    EventH2HItem(
                                        eventH2HItemType = EventH2HItemType.BOTTOM_INFO
                                    )
                                )
                            }

                            eventH2HItemList.postValue(
                                Resource.Success(resultList)
                            )
                        } else {
                            // An empty list, whether there were no events or all of them were
                            // dropped as not started, is reported as a load failure rather than as
                            // an empty Success.
                            eventH2HItemList.postValue(
                                Resource.Error(
                                    UiText.StringResource(R.string.gecmis_karsilasmalar_yuklenemedi)
                                )
                            )
                        }
                    }
                    is Resource.Error -> eventH2HItemList.postValue(Resource.Error(resource.message!!))
                    is Resource.Loading -> {}
                }
            } catch (exception: Exception) {
                // Failures are recorded to Crashlytics with the event id and posted as an Error.
                FirebaseCrashlytics.getInstance().apply {
                    this.setCustomKey("ssEventCustomId", ssEventCustomId)
                    this.log("EventH2hViewModel.loadEventH2HItemList failed")
                    this.recordException(exception)
                }
                eventH2HItemList.postValue(
                    Resource.Error(
                        UiText.StringResource(R.string.gecmis_karsilasmalar_yuklenemedi)
                    )
                )
            }
        }
    }

    /**
     * A successful status with a null body is treated like an HTTP failure and gets the same
     * generic error text.
     */
    private fun handleApiResponse(response: Response<SSEventListResponse>): Resource<SSEventListResponse> {
        if (response.isSuccessful) {
            response.body()?.let { result ->
                return Resource.Success(result)
            }
        }
        return Resource.Error(
            UiText.StringResource(R.string.gecmis_karsilasmalar_yuklenemedi)
        )
    }
}
