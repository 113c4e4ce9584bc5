/*
 * Shows one match in a pull-to-refresh list: an event header, a live graph and incidents grouped
 * by period, all fed into the same BaseIncidentRecyclerAdapter. An SSEvent handed in at creation
 * is shown at once; otherwise the event is fetched by id through SSRepository, with loading,
 * offline and error states shown in a progress bar and a message view. Once a started event is
 * shown, its graph is fetched and its incidents are requested from SSEventIncidentsViewModel,
 * whose LiveData this fragment observes to rebuild the list. The adapter must be installed before
 * any of these results arrive, because every update casts the list's adapter to that type.
 */
package com.ixdalix.footballife.fragment.eventdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.BaseIncidentRecyclerAdapter
import com.ixdalix.footballife.databinding.FragmentEventIncidentsBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.incident.BaseIncident
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem
import com.ixdalix.footballife.dto.ss.incident.CardIncident
import com.ixdalix.footballife.dto.ss.incident.GoalIncident
import com.ixdalix.footballife.dto.ss.incident.InjuryTimeIncident
import com.ixdalix.footballife.dto.ss.incident.PenaltyShotIncident
import com.ixdalix.footballife.dto.ss.incident.PeriodIncident
import com.ixdalix.footballife.dto.ss.incident.SubstitutionIncident
import com.ixdalix.footballife.dto.ss.incident.VarDecisionIncident
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.IncidentType
import com.ixdalix.footballife.util.extension.runOnUiThreadWithDelay
import com.ixdalix.footballife.viewmodel.eventincident.SSEventIncidentsViewModel
import com.ixdalix.footballife.viewmodel.eventincident.SSEventIncidentsViewModelProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

class EventIncidentsFragment : Fragment() {

    val TAG = "EventIncidentsFragment"

    /**
     * Read from the arguments in onAttach; loadEventDetails and getEventIncidents treat zero or a
     * negative value as no id.
     */
    private var ssEventId: Long? = null

    /**
     * Kept only on the fragment and, as JSON, in the saved instance state, never in the arguments.
     */
    private var ssEvent: SSEvent? = null

    private lateinit var binding: FragmentEventIncidentsBinding

    private lateinit var eventIncidentsViewModel: SSEventIncidentsViewModel

    /**
     * Written by getEventLiveGraph: true after a successful graph request, false after a failed
     * one.
     */
    private var isEventLiveUpdateEnabled = false

    companion object {
        const val FRAGMENT_TAG = "event-incidents-fragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param ssEventId SS Event Id.
         * @param ssEvent SS Event.
         *
         * @return A new instance of fragment EventIncidentsFragment.
         */
        @JvmStatic
        fun getInstance(ssEventId: Long, ssEvent: SSEvent) =
            EventIncidentsFragment().apply {
                // Only the id goes into the arguments, so it is the one value guaranteed to come
                // back when the fragment is recreated.
                arguments = Bundle().apply {
                    putLong("ssEventId", ssEventId)
                    // Bundle has no such method, so this calls the new fragment's setSSEvent and
                    // stores the event in its field rather than in the bundle.
                    setSSEvent(ssEvent)
                }
            }
    }

    private fun setSSEvent(ssEvent: SSEvent) {
        this.ssEvent = ssEvent
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The event is turned into a Gson JSON string, so it can be saved in the bundle without
        // being Parcelable.
        ssEvent?.let { event ->
            outState.putString("ss_event_json", GsonUtil.get().toJson(event))
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The stored value is read back through toString and parsed into an SSEvent with the same
        // Gson setup that wrote it.
        savedInstanceState?.get("ss_event_json")?.let { eventAsJson ->
            ssEvent = GsonUtil.get().fromJson(eventAsJson.toString(), SSEvent::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, and every helper below reads it, so none of them may run before
        // this.
        binding = FragmentEventIncidentsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Bundle.getLong gives 0 when the key is missing, which later counts as no id.
            ssEventId = it.getLong("ssEventId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and its observer are set up only while an activity is attached; the
        // factory receives the application and the SSRepository object.
        activity?.let { activityNotNull ->
            val viewModel: SSEventIncidentsViewModel by viewModels {
                SSEventIncidentsViewModelProviderFactory(
                    activityNotNull.application,
                    SSRepository
                )
            }
            eventIncidentsViewModel = viewModel
            // Observed with the view's lifecycle so updates stop when the view is destroyed; an
            // error clears the incident list, and loading keeps the current list.
            eventIncidentsViewModel.eventIncidents.observe(viewLifecycleOwner) { eventIncidents ->
                when (eventIncidents) {
                    is Resource.Error -> {
                        setAdapter(null)
                    }
                    is Resource.Loading -> {
                        // no-op
                    }
                    is Resource.Success -> {
                        setAdapter(eventIncidents.data)
                    }
                }
            }
        }
        // This must come before showEventDetails or setAdapter, which both cast the adapter
        // installed here.
        setIncidentsAdapter()
        if (ssEvent != null) {
            // showEventDetails suspends, so it runs in lifecycleScope, which cancels it when the
            // fragment is destroyed.
            lifecycleScope.launch {
                try {
                    showEventDetails(ssEvent!!)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that leaving the screen stops the coroutine
                    // instead of showing the load-failed message.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    showError(getString(R.string.mac_bilgileri_yuklenemedi))
                }
            }
        } else {
            getEventDetails()
        }
        binding.srlEventIncidents.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )
        binding.srlEventIncidents.setOnRefreshListener {
            // isRefreshing = true skips the progress bar, since the swipe indicator is already
            // showing.
            getEventDetails(isRefreshing = true)
        }
    }

    private fun setIncidentsAdapter() {
        val adapter = BaseIncidentRecyclerAdapter()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvEventIncidents.layoutManager = layoutManager
        binding.rvEventIncidents.adapter = adapter
        binding.rvEventIncidents.isVisible = false
    }

    private fun getEventDetails(isRefreshing: Boolean = false) {
        // Each call starts its own coroutine, so a refresh during a load runs a second request
        // alongside the first.
        lifecycleScope.launch {
            activity?.let {
                if (Networking.hasInternetConnection(it.application)) {
                    // When offline, the message is shown, the progress bar hidden and the swipe
                    // indicator reset.
                    if (!isRefreshing) {
                        showLoading(true)
                    }
                    loadEventDetails()
                } else {
                    binding.tvEventIncidentsMessage.text =
                        getString(R.string.internet_baglantisi_yok_tekrar_deneyin)
                    showLoading(false)
                    binding.srlEventIncidents.isRefreshing = false
                }
            }
        }
    }

    /**
     * Validates the id, fragment state and network, then fetches the event and passes it to
     * showEventDetails; every failure ends in showError.
     */
    private suspend fun loadEventDetails() {
        // For example, a missing argument gives id 0, which fails takeIf and shows the error
        // without any request.
        val eventId = ssEventId?.takeIf { it > 0 } ?: run {
            showError(getString(R.string.mac_bilgileri_yuklenemedi))
            return
        }
        try {
            // Returns early with the error message when the fragment is no longer added.
            if (!Objects.nonNull(requireActivity()) || !isAdded) {
                showError(getString(R.string.mac_bilgileri_yuklenemedi))
                return
            }
            if (!Networking.hasInternetConnection(requireActivity().application)) {
                showError(getString(R.string.mac_bilgileri_yuklenemedi))
                return
            }
            // Suspends until the response arrives; a network exception is handled by the catch
            // below.
            val response = SSRepository.eventDetails(requireActivity().applicationContext, eventId)
            // The spinner and swipe indicator are cleared before the result is checked, so neither
            // outcome leaves them running.
            showLoading(false)
            binding.srlEventIncidents.isRefreshing = false
            // An HTTP error, an empty body and a body without an event all lead to the same
            // message.
            val ssEvent = if (response.isSuccessful) response.body()?.event else null
            if (ssEvent == null) {
                showError(getString(R.string.mac_bilgileri_yuklenemedi))
                return
            }
            showEventDetails(ssEvent)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are reported to Crashlytics with the event id as a custom key before the
            // user sees the error.
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey("eventId", eventId)
            firebaseCrashlytics.log("EventIncidentsFragment.loadEventDetails failed")
            firebaseCrashlytics.recordException(e)
            e.printStackTrace()
            showError(getString(R.string.mac_bilgileri_yuklenemedi))
        }
    }

    private suspend fun showEventDetails(ssEvent: SSEvent) {
        (binding.rvEventIncidents.adapter as BaseIncidentRecyclerAdapter).updateEventDetails(ssEvent)
        binding.rvEventIncidents.isVisible = true
        binding.tvEventIncidentsMessage.isVisible = false
        // Only started events have a graph and incidents to fetch; the graph request is awaited
        // before incidents are requested.
        if (!ssEvent.isNotStarted()) {
            getEventLiveGraph(ssEvent)
            getEventIncidents()
        }
        // The guide is shown only while the preference flag is still false.
        context?.takeIf { !Prefs.getBoolean(it, PrefsKey.IsShowcaseTeamDetailsInEventDetailsFragmentShown) }
            ?.let { context ->
                runOnUiThreadWithDelay(0L) {
                    // The guide points at the list's first child view, so the header must already
                    // be laid out as a child when this block runs.
                    GuideView.Builder(context)
                        .setTitle(context.getString(R.string.showcase_team_details_title))
                        .setContentText(context.getString(R.string.showcase_team_details_event_details_content_text))
                        .setTargetView(binding.rvEventIncidents.get(0))
                        .setDismissType(DismissType.anywhere)
                        .setGravity(Gravity.center)
                        .setGuideListener {
                            // The flag is saved when the guide is dismissed, so later calls skip
                            // it.
                            Prefs.put(
                                context,
                                PrefsKey.IsShowcaseTeamDetailsInEventDetailsFragmentShown,
                                true
                            )
                        }
                        .build()
                        .show()
                }
            }
    }

    /**
     * Resets every state: only the message stays visible, and both the spinner and the swipe
     * indicator stop.
     */
    private fun showError(errorMessage: String) {
        binding.tvEventIncidentsMessage.text = errorMessage
        binding.tvEventIncidentsMessage.isVisible = true
        binding.rvEventIncidents.isVisible = false
        binding.pbEventIncidentsLoading.isVisible = false
        binding.srlEventIncidents.isRefreshing = false
    }

    private fun showLoading(isLoading: Boolean) {
        // The message view is hidden while loading and shown otherwise, so callers set its text
        // first or hide it again afterwards.
        binding.pbEventIncidentsLoading.isVisible = isLoading
        binding.tvEventIncidentsMessage.isVisible = !isLoading
    }

    /**
     * Returns without touching isEventLiveUpdateEnabled when the fragment is detached or offline;
     * otherwise it fetches the graph and hands the body to the adapter.
     */
    private suspend fun getEventLiveGraph(ssEvent: SSEvent) = coroutineScope {
        if (!Objects.nonNull(requireActivity()) || !isAdded) {
            return@coroutineScope
        }
        if (!Networking.hasInternetConnection(requireActivity().application)) {
            return@coroutineScope
        }
        val channel =
            SSRepository.eventGraph(requireActivity().applicationContext, ssEvent.id)
        if (channel.isSuccessful) {
            channel.body()?.let { eventLiveGraph ->
                (binding.rvEventIncidents.adapter as BaseIncidentRecyclerAdapter).updateEventLiveGraph(
                    eventLiveGraph
                )
            }
            // For example, an event that has started but is no longer in progress still passes
            // through the second condition.
            if (ssEvent.isInProgress() || !ssEvent.isNotStarted()) {
                isEventLiveUpdateEnabled = true
            }
        } else {
            isEventLiveUpdateEnabled = false
        }
    }

    private fun getEventIncidents() {
        // A missing or non-positive id skips the request; results arrive later through the
        // observer set up in onViewCreated.
        val eventId = ssEventId?.takeIf { it > 0 } ?: return
        eventIncidentsViewModel.getEventIncidents(eventId)
    }

    /**
     * Turns a flat incident list into list items; each PERIOD incident closes the group collected
     * so far and adds its own header item. For example, GOAL, PERIOD, CARD, SUBSTITUTION, PERIOD
     * gives a container with the goal, a period item, a container with the card and the
     * substitution, and a final period item. A null list produces no items and clears the
     * incidents.
     */
    private fun setAdapter(eventIncidents: List<BaseIncident>?) {
        val data: MutableList<BaseIncidentRecyclerViewItem> = ArrayList()
        eventIncidents?.let {
            var periodIncidentItems: MutableList<BaseIncidentRecyclerViewItem> = ArrayList()
            for (incident in eventIncidents) {
                if (incident.incidentType == IncidentType.PERIOD) {
                    // An empty group, such as two periods in a row, adds no container.
                    if (periodIncidentItems.isNotEmpty()) {
                        data.add(
                            BaseIncidentRecyclerViewItem.EventIncidentContainerItem(
                                periodIncidentItems
                            )
                        )
                        // A fresh list is started so the container just added keeps its own items.
                        periodIncidentItems = ArrayList()
                    }
                    data.add(
                        BaseIncidentRecyclerViewItem.PeriodIncidentItem(
                            incident as PeriodIncident
                        )
                    )
                    continue
                }
                // Each cast assumes the incident's class matches its incidentType; a mismatch
                // throws ClassCastException.
                when (incident.incidentType) {
                    IncidentType.VAR_DECISION -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.VarDecisionIncidentItem(
                                incident as VarDecisionIncident
                            )
                        )
                    }

                    // PERIOD is listed so the when covers every enum value, though the continue
                    // above means it is never reached here.
                    IncidentType.UDRS, IncidentType.BALL, IncidentType.PERIOD -> {
                        // no-op
                    }

                    IncidentType.GOAL -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.GoalIncidentItem(
                                incident as GoalIncident
                            )
                        )
                    }

                    IncidentType.SUBSTITUTION -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.SubstitutionIncidentItem(
                                incident as SubstitutionIncident
                            )
                        )
                    }

                    IncidentType.INJURY_TIME -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.InjuryTimeIncidentItem(
                                incident as InjuryTimeIncident
                            )
                        )
                    }

                    IncidentType.CARD -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.CardIncidentItem(
                                incident as CardIncident
                            )
                        )
                    }

                    IncidentType.PENALTY_SHOOTOUT -> {
                        periodIncidentItems.add(
                            BaseIncidentRecyclerViewItem.PenaltyShotIncidentItem(
                                incident as PenaltyShotIncident
                            )
                        )
                    }

                    IncidentType.IN_GAME_PENALTY -> {
                        // no-op
                    }

                    null -> {
                        // unknown type, no implementation
                    }
                }
            }
            // Incidents after the last period are gathered here, since no period item follows to
            // close their group.
            if (periodIncidentItems.isNotEmpty()) {
                data.add(
                    BaseIncidentRecyclerViewItem.EventIncidentContainerItem(periodIncidentItems)
                )
            }
        }
        (binding.rvEventIncidents.adapter as BaseIncidentRecyclerAdapter).updateIncidents(data)
        // After each rebuild the list returns to its top, where the header sits.
        binding.rvEventIncidents.scrollToPosition(0)
        binding.rvEventIncidents.isVisible = true
    }

}
