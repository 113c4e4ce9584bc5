/*
 * Shows the details of a team picked from elsewhere in the app. The fields filled in by
 * getInstance feed a view model load in onViewCreated. The view model's Resource updates switch
 * the screen between loading, error and a three-column recycler list of next event, performance,
 * standings and best-player cards. Pull-to-refresh repeats the load. After each successful load, a
 * next event that has already started triggers a fetch of its live graph, which is pushed into the
 * same adapter. All later steps read the binding and the team fields, so getInstance must be used
 * to build the fragment.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.MyTeamRecyclerViewAdapter
import com.ixdalix.footballife.databinding.FragmentOtherTeamDetailsBinding
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.team.SSTeam
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.myteam.OtherMyTeamViewModel
import com.ixdalix.footballife.viewmodel.myteam.OtherMyTeamViewModelProviderFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

import java.util.Objects

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class OtherTeamDetailsFragment : Fragment() {

    val TAG = "OtherTeamDetailsFragm"

    private lateinit var binding: FragmentOtherTeamDetailsBinding

    private lateinit var otherMyTeamViewModel: OtherMyTeamViewModel

    /**
     * Zero until getInstance copies the team id; every repository and view model call below uses
     * this value as the team key.
     */
    private var ssTeamId: Long = 0
    private var teamName: String? = null
    private var ssUniqueTournamentId: Int? = null
    private var ssUniqueTournamentName: String? = null
    /**
     * Set to true once a graph has been fetched for an event that has started, and set to false
     * when the graph request is not successful.
     */
    private var isNextEventLiveUpdateEnabled = false


    /**
     * Tries primaryUniqueTournament first and falls back to tournament.uniqueTournament. If
     * neither exists, it clears both fields, so the view model is asked for the team with a null
     * tournament id.
     */
    private fun setUniqueTournamentId(ssTeam: SSTeam) {
        if (ssTeam.primaryUniqueTournament != null) {
            ssUniqueTournamentId = ssTeam.primaryUniqueTournament!!.id
            ssUniqueTournamentName = ssTeam.primaryUniqueTournament!!.name
        } else if (ssTeam.tournament != null && ssTeam.tournament!!.uniqueTournament != null) {
            ssUniqueTournamentId = ssTeam.tournament!!.uniqueTournament!!.id
            ssUniqueTournamentName = ssTeam.tournament!!.uniqueTournament!!.name
        } else {
            ssUniqueTournamentId = null
            ssUniqueTournamentName = null
        }
    }


    companion object {
        @JvmStatic
        fun getInstance(ssTeam: SSTeam) = OtherTeamDetailsFragment().apply {
            ssTeamId = ssTeam.id
            teamName = ssTeam.name
            setUniqueTournamentId(ssTeam)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentOtherTeamDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the stored tournament name with its translated label before the first load.
        if (ssUniqueTournamentName != null) {
            ssUniqueTournamentName = Prefs.getLabelTranslation(view.context, ssUniqueTournamentName!!)
        }

        // Must run before getTeamDetails, which uses the lateinit view model that this call
        // assigns.
        initViewModel()

        getTeamDetails()

        // refresh view animation color
        binding.srlOtherTeam.setColorSchemeResources(
            R.color.primarySoftColor, R.color.secondarySoftColor
        )

        // manuel refresh
        binding.srlOtherTeam.setOnRefreshListener {
            getTeamDetails(isRefreshing = true)

            // firebase analytics
            val bundle = Bundle()
            bundle.putString("team_name", teamName)
            bundle.putLong("ss_team_id", ssTeamId)
            // Sends false for is_super_lig so the same my_team_refreshed event can be told apart
            // from the user's own team screen.
            bundle.putBoolean("is_super_lig", false)
            Firebase.analytics.logEvent("my_team_refreshed", bundle)
        }
    }


    private fun initViewModel() {
        // The provider is keyed to this fragment, so the same OtherMyTeamViewModel and its data
        // outlive configuration changes. The factory receives the application and SSRepository.
        otherMyTeamViewModel = ViewModelProvider(this, OtherMyTeamViewModelProviderFactory(requireActivity().application, SSRepository))[OtherMyTeamViewModel::class.java]

        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        // A later Success after a refresh rebuilds the whole list.
        otherMyTeamViewModel.myTeam.observe(viewLifecycleOwner) { myTeamResource ->
            when (myTeamResource) {
                is Resource.Error -> {
                    showError(myTeamResource.message)
                }
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Success -> {
                    val myTeamDetailsData: MyTeam? = myTeamResource.data
                    loadTeamDetails(myTeamDetailsData)
                }
            }
        }
    }


    private fun getTeamDetails(isRefreshing: Boolean = false) {
        // A refresh passes `isRefreshing = true` so the view model can reload instead of reusing
        // earlier data. The tournament id may be null when the team has none.
        otherMyTeamViewModel.loadMyTeam(ssTeamId, isRefreshing = isRefreshing, ssUniqueTournamentId = ssUniqueTournamentId)
    }


    /**
     * A null MyTeam is shown as an error with the default message. Otherwise the items are built
     * in a fixed order: next event, performance, standings, then a title and one item per best
     * player.
     */
    private fun loadTeamDetails(myTeamResource: MyTeam?) {
        // if myTeam is null
        if (myTeamResource == null) {
            showError()
            return
        }

        // load views
        showLoading(false)

        val items = arrayListOf<MyTeamRecyclerViewItem>()

        // Counts the full-width cards placed before the best-player section. For example, a next
        // event and standings without performance give 2, which is the index of the player title
        // card passed to the item decoration.
        var topPlayersCardPosition = 0

        val nextSSEventId = myTeamResource.nextSSEventId
        if (nextSSEventId != null) {
            items.add(MyTeamRecyclerViewItem.NextEventItem(nextSSEventId, myTeamResource.nextSSEvent))

            topPlayersCardPosition++
        }

        val performance = myTeamResource.performance
        if (performance != null) {
            items.add(MyTeamRecyclerViewItem.PerformanceItem(performance))

            topPlayersCardPosition++
        }

        val standings = myTeamResource.standings
        if (standings != null) {
            items.add(MyTeamRecyclerViewItem.StandingsItem(standings, ssTeamId,myTeamResource.uniqueTournamentName))

            topPlayersCardPosition++
        }

        val bestPlayers = myTeamResource.myTeamTopPlayers.getItems()
        // The title card is added only when at least one player exists, so an empty or null list
        // adds no section at all.
        if (!bestPlayers.isNullOrEmpty()) {
            items.add(MyTeamRecyclerViewItem.CardTitleItem(getString(R.string.oyuncu_istatistikleri)))
            for (bestPlayer in bestPlayers) {
                items.add(MyTeamRecyclerViewItem.BestPlayerItem(bestPlayer))
            }
        }

        val myTeamRecyclerViewAdapter = MyTeamRecyclerViewAdapter()
        myTeamRecyclerViewAdapter.items = items

        // Best players take one of the three spans and every other item takes all three. Five
        // players therefore fill one row of three and one row of two.
        val gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // a best player takes a single column, everything else the full row
                return when (myTeamRecyclerViewAdapter.getItemViewType(position)) {
                    MyTeamRecyclerViewAdapter.ITEM_TYPE_BEST_PLAYER -> 1
                    else -> 3
                }
            }

            // Ignores the argument and always enables span group index caching.
            override fun setSpanGroupIndexCacheEnabled(cacheSpanGroupIndices: Boolean) {
                super.setSpanGroupIndexCacheEnabled(true)
            }
        }

        binding.rvOtherTeam.layoutManager = gridLayoutManager
        binding.rvOtherTeam.adapter = myTeamRecyclerViewAdapter
        binding.rvOtherTeam.visibility = View.VISIBLE

        // The decoration is added only while none is attached, so repeated loads do not stack
        // extra offsets.
        if (binding.rvOtherTeam.itemDecorationCount == 0 && context != null) {
            val itemDecoration = MyTeamFragment.ItemOffsetDecoration(requireContext(), R.dimen.myteam_recyclerview_item_space)
            itemDecoration.topPlayersCardPosition = topPlayersCardPosition
            binding.rvOtherTeam.addItemDecoration(itemDecoration)
        }


        // event specific calls
        if (activity == null) {
            return
        }
        // Runs in the fragment's lifecycle scope. The live graph is requested only for a next
        // event that exists and has started.
        lifecycleScope.launch {
            val nextSSEvent = myTeamResource.nextSSEvent
            if (nextSSEvent == null) {
                return@launch
            }

            if (nextSSEvent.isNotStarted())
                return@launch

            getNextEventLiveGraph(ssEvent = nextSSEvent, ssEventId = nextSSEvent.id)
        }
    }


    /**
     * Reads the next event id from the adapter that is currently set, not from the last MyTeam,
     * and does nothing when no adapter or id is present.
     */
    private fun refreshNextEventDetails() {
        lifecycleScope.launch {
            if (activity == null || binding.rvOtherTeam.adapter == null) {
                return@launch
            }
            val ssEventId = (binding.rvOtherTeam.adapter as MyTeamRecyclerViewAdapter).getNextSSEventId()
            if (ssEventId == null) {
                return@launch
            }

            getNextEventDetails(ssEventId)
        }
    }


    /**
     * Skips ids that are null or not positive, a fragment that is not added, and a device without
     * a connection, so no request is made in those cases.
     */
    private suspend fun getNextEventDetails(ssEventId: Long?) {
        if (ssEventId == null || ssEventId <= 0) {
            return
        }

        if (!Objects.nonNull(requireActivity()) || !isAdded) {
            return
        }

        // return if device does not have internet connection
        if (!Networking.hasInternetConnection(requireActivity().application)) {
            return
        }

        try {
            // The adapter is checked again after the request returns, because the list may have
            // been cleared while the call was suspended.
            val response = SSRepository.eventDetails(requireActivity().applicationContext, ssEventId)

            if (binding.rvOtherTeam.adapter == null) {
                return
            }

            when {
                // A successful response with an event updates the next-event card and then fetches
                // the graph if the event has started. An unsuccessful response marks that card
                // with null details and the error flag.
                response.isSuccessful -> {
                    if (response.body() == null) {
                        return
                    }
                    if (response.body()!!.event == null) {
                        return
                    }

                    (binding.rvOtherTeam.adapter as MyTeamRecyclerViewAdapter).updateNextEventDetails(response.body()!!.event!!)

                    val ssEvent = response.body()!!.event!!

                    if (ssEvent.isNotStarted())
                        return

                    getNextEventLiveGraph(ssEvent, ssEventId)
                }
                else -> {
                    (binding.rvOtherTeam.adapter as MyTeamRecyclerViewAdapter).updateNextEventDetails(null, true)
                    return
                }
            }
        } catch (exp: Exception) {
            // Failures are recorded to Crashlytics with the event id as a custom key and are not
            // rethrown, so the card keeps its earlier state.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("nextSSEventId", ssEventId)
                log("MyTeamFragment.getNextEventDetails failed")
                recordException(exp)
            }

            exp.printStackTrace()
        }
    }


    /**
     * The request runs inside coroutineScope and catches its own exceptions, so the calling
     * coroutine continues whatever the outcome.
     */
    suspend fun getNextEventLiveGraph(ssEvent: SSEvent, ssEventId: Long) {
        coroutineScope {
            try {
                val eventGraphResponse = SSRepository.eventGraph(requireActivity().applicationContext, ssEventId)

                when {
                    eventGraphResponse.isSuccessful -> {
                        val graphResponse = eventGraphResponse.body()

                        if (graphResponse != null) {
                            binding.rvOtherTeam.adapter?.let {
                                (binding.rvOtherTeam.adapter as MyTeamRecyclerViewAdapter).updateNextEventLiveGraph(graphResponse)
                            }
                        }

                        // Because of the second clause, any event that is not in the not-started
                        // state turns the flag on, including one that is in progress.
                        if (ssEvent.isInProgress() || !ssEvent.isNotStarted()) {
                            isNextEventLiveUpdateEnabled = true
                        }
                    }
                    else -> {
                        isNextEventLiveUpdateEnabled = false
                    }
                }
            } catch (exp: Exception) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("nextSSEventId", ssEventId)
                    log("MyTeamFragment.getNextEventLiveGraph failed")
                    recordException(exp)
                }

                exp.printStackTrace()
            }
        }
    }


    /**
     * Stops the refresh spinner and hides both the error view and the list. Only the progress bar
     * depends on isLoading, so after showLoading(false) the list stays hidden until
     * loadTeamDetails makes it visible.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.srlOtherTeam.isRefreshing = false
        binding.evOtherTeamError.visibility = View.GONE
        binding.rvOtherTeam.visibility = View.GONE
        binding.pbOtherTeamLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }


    private fun showError(message: UiText? = null) {

        // Uses the generic team-details error string unless a message is given and the fragment
        // still has a context to resolve it.
        var errorMsg = getString(R.string.takim_detaylari_yuklenemedi)

        if (message != null && context != null) {
            errorMsg = message.asString(requireContext())
        }

        binding.srlOtherTeam.isRefreshing = false
        binding.evOtherTeamError.setError(errorMsg)
        binding.evOtherTeamError.visibility = View.VISIBLE
        binding.pbOtherTeamLoading.visibility = View.GONE
        binding.rvOtherTeam.visibility = View.GONE
    }
}
