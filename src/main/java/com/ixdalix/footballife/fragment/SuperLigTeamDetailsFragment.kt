/*
 * Shows the detail screen for one team: it reads the team id and name from the fragment arguments,
 * asks a view model for the team data, and turns a successful result into a mixed list of cards in
 * a three-column grid. Control runs from onViewCreated to initViewModel, which observes the view
 * model, then to getTeamDetails, which starts the load. A Success result reaches loadTeamDetails,
 * which builds a new adapter and then fills the news and next-event cards by calling the
 * repositories directly inside a coroutine. Pull-to-refresh repeats only those two direct calls,
 * and they read the event id back from the current adapter. The binding must already exist, so all
 * of this depends on onCreateView having run first.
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
import com.ixdalix.footballife.databinding.FragmentSuperLigTeamDetailsBinding
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.myteam.SuperLigTeamViewModel
import com.ixdalix.footballife.viewmodel.myteam.SuperLigTeamViewModelProviderFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

import java.util.Objects

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SuperLigTeamDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView; every method that touches views reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentSuperLigTeamDetailsBinding
    private lateinit var superLigTeamViewModel: SuperLigTeamViewModel

    /**
     * Stays 0 until onViewCreated copies it from the arguments; the view model load, the news
     * request and the analytics event all read this field.
     */
    private var ssTeamId: Long = 0
    private var teamName: String? = null
    /**
     * Set to true by getNextEventLiveGraph when the graph request succeeds and the event has
     * started, and set to false when that request fails.
     */
    private var isNextEventLiveUpdateEnabled: Boolean = false


    val TAG = "SuperLigTeamDetailsFrag"

    companion object {
        @JvmStatic
        fun getInstance(ssTeamId: Long, teamName: String): SuperLigTeamDetailsFragment {
            val fragment = SuperLigTeamDetailsFragment()

            // These values are kept in the arguments so they are restored when the system
            // recreates the fragment.
            fragment.arguments = Bundle().apply {
                putLong("ss_team_id", ssTeamId)
                putString("team_name", teamName)
            }

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            FragmentSuperLigTeamDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the id stays 0 and the name stays null; they are read before the load
        // below because getTeamDetails sends ssTeamId.
        arguments?.let {
            ssTeamId = it.getLong("ss_team_id")
            teamName = it.getString("team_name")
        }

        // The observer is registered before the load starts, so the first Loading or Success value
        // from the view model goes straight to the handlers.
        initViewModel()
        getTeamDetails()

        binding.srlSuperLigTeam.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )
        binding.srlSuperLigTeam.setOnRefreshListener {
            // The swipe spinner is cleared at once, and the team data itself is not reloaded here;
            // only news and next-event details are fetched again, each in its own coroutine.
            binding.srlSuperLigTeam.isRefreshing = false

            refreshNextEventDetails()
            refreshTeamNewsList()

            Firebase.analytics.logEvent("my_team_refreshed", Bundle().apply {
                putString("team_name", teamName)
                putLong("ss_team_id", ssTeamId)
                putBoolean("is_super_lig", true)
            })
        }
    }


    private fun initViewModel() {
        val app = requireActivity().application
        // The factory receives the application and the ApiRepository object, which the view model
        // needs to load team data.
        val superLigTeamViewModelProviderFactory = SuperLigTeamViewModelProviderFactory(
            app, ApiRepository
        )
        // Scoped to this fragment, so the provider returns the same view model instance for as
        // long as the fragment's owner keeps it.
        superLigTeamViewModel = ViewModelProvider(
            this, superLigTeamViewModelProviderFactory
        ).get(SuperLigTeamViewModel::class.java)

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; Loading
        // shows the spinner, Error shows the message, and Success rebuilds the list.
        superLigTeamViewModel.superLigTeam.observe(viewLifecycleOwner, { event ->
            when (event) {
                is Resource.Error -> showError(event.message)
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> {
                    loadTeamDetails(event.data)
                }
            }
        })
    }

    /**
     * Every call in this class leaves isRefreshing at false.
     */
    private fun getTeamDetails(isRefreshing: Boolean = false) {
        superLigTeamViewModel.loadSuperLigTeam(ssTeamId, isRefreshing)
    }

    private fun loadTeamDetails(myTeamResource: MyTeam?) {
        // A Success that carries no data is shown the same way as an error, with the default
        // message.
        if (myTeamResource == null) {
            showError()
            return
        }

        showLoading(false)

        // Position of the top players card, used by the item decoration
        var itemsDisplayedCount = 1

        // Cards go in a fixed order: the news slider always first, then the next event,
        // performance and standings when present, then the title and the players. With a next
        // event and standings but no performance, itemsDisplayedCount ends at 3, which is the
        // index of the title card.
        val recyclerViewData: MutableList<MyTeamRecyclerViewItem> = mutableListOf()
        val newsSliderItem =
            MyTeamRecyclerViewItem.NewsSliderItem(null, ssTeamId)
        recyclerViewData.add(newsSliderItem)

        myTeamResource.nextSSEventId?.let {
            itemsDisplayedCount++
            val nextMatchInfoItem =
                MyTeamRecyclerViewItem.NextEventItem(ssEventId = it)
            recyclerViewData.add(nextMatchInfoItem)
        }

        myTeamResource.performance?.let {
            itemsDisplayedCount++
            val performanceItem =
                MyTeamRecyclerViewItem.PerformanceItem(performance = it)
            recyclerViewData.add(performanceItem)
        }

        myTeamResource.standings?.let {
            itemsDisplayedCount++
            val standingsItem =
                MyTeamRecyclerViewItem.StandingsItem(myTeamStandings = it, ssTeamId = ssTeamId)
            recyclerViewData.add(standingsItem)
        }

        // getItems() may return null, and the comparison with true treats null the same as an
        // empty list.
        if (myTeamResource.myTeamTopPlayers.getItems()?.isNotEmpty() == true) {
            val cardTitleItem =
                MyTeamRecyclerViewItem.CardTitleItem(title = getString(R.string.oyuncu_istatistikleri))
            recyclerViewData.add(cardTitleItem)

            val playersData = myTeamResource.myTeamTopPlayers.getItems()!!
            for (player in playersData) {
                val bestPlayerItem = MyTeamRecyclerViewItem.BestPlayerItem(player = player)
                recyclerViewData.add(bestPlayerItem)
            }
        }

        // A new adapter is built for every Success, so news and event details shown earlier are
        // gone until the coroutine below loads them again.
        val adapter = MyTeamRecyclerViewAdapter()
        adapter.items = recyclerViewData

        // Set GridLayoutManager and Set Span
        val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // A best player takes one column, every other item spans the full row
                return when (viewType) {
                    MyTeamRecyclerViewAdapter.ITEM_TYPE_BEST_PLAYER -> {
                        1
                    }
                    else -> {
                        3
                    }
                }
            }

            // The argument is ignored, so the span group index cache is always turned on.
            override fun setSpanGroupIndexCacheEnabled(cacheSpanGroupIndices: Boolean) {
                super.setSpanGroupIndexCacheEnabled(true)
            }
        }
        binding.rvSuperLigTeam.layoutManager = layoutManager

        binding.rvSuperLigTeam.adapter = adapter
        binding.rvSuperLigTeam.visibility = View.VISIBLE


        // The decoration is added only once per view, so repeated results do not stack offsets;
        // the top players position it keeps is the one computed on that first build.
        if (binding.rvSuperLigTeam.itemDecorationCount == 0 && context != null) {
            val itemDecoration = MyTeamFragment.ItemOffsetDecoration(
                context!!,
                R.dimen.myteam_recyclerview_item_space
            )
            itemDecoration.topPlayersCardPosition = itemsDisplayedCount

            binding.rvSuperLigTeam.addItemDecoration(itemDecoration)
        }


        // News and next-event details run one after the other in a single coroutine, so the event
        // request starts only after the news request finishes or returns.
        if (activity != null) {
            lifecycleScope.launch {
                getTeamNews(ssTeamId = ssTeamId)
                getNextEventDetails(nextSSEventId = myTeamResource.nextSSEventId)
            }
        }
    }

    /**
     * Takes the event id from the adapter rather than the view model, so a refresh uses the id
     * from the list that was built last; with no adapter or no id, nothing is fetched.
     */
    private fun refreshNextEventDetails() {
        lifecycleScope.launch {
            if (activity != null && binding.rvSuperLigTeam.adapter != null &&
                (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter).getNextSSEventId() != null
            ) {
                getNextEventDetails(
                    (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter).getNextSSEventId()!!
                )
            }
        }
    }

    private fun refreshTeamNewsList() {
        if (activity != null) {
            lifecycleScope.launch {
                getTeamNews(ssTeamId = ssTeamId, isRefreshing = true)
            }
        }
    }

    /**
     * Returns quietly when the fragment is not added or the device is offline, leaving the slider
     * as it was.
     */
    private suspend fun getTeamNews(ssTeamId: Long, isRefreshing: Boolean = false) {
        // Check Fragment is already added and it's not detached
        if (!Objects.nonNull(requireActivity()) || !isAdded) {
            return
        }

        // Check Internet connectivity
        val application = requireActivity().application
        if (!Networking.hasInternetConnection(application)) {
            return
        }

        try {
            val response = ApiRepository.getNews(ssTeamId, false, null, null)

            // Handle succeeded Response
            if (response.isSuccessful) {
                val newsListResponse = response.body()
                // A null or empty body leaves the current slider contents in place.
                if (newsListResponse.isNullOrEmpty()) {
                    return
                }

                if (binding.rvSuperLigTeam.adapter != null) {
                    (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter?)?.updateTeamNews(
                        newsList = newsListResponse,
                        ssTeamId = ssTeamId,
                        isRefreshing = isRefreshing
                    )
                }
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a coroutine cancelled with the fragment ends
            // normally instead of being logged; any other exception is recorded in Crashlytics
            // with the team id and then swallowed.
            throw e
        } catch (e: Exception) {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey(
                "ss_team_id", ssTeamId
            )
            firebaseCrashlytics.log("MyTeamFragment.getTeamNews failed")
            firebaseCrashlytics.recordException(e)

            e.printStackTrace()
        }
    }

    private suspend fun getNextEventDetails(nextSSEventId: Long?) {
        // Check nextSSEventId is valid
        if (nextSSEventId == null || nextSSEventId <= 0L) {
            return
        }

        // Check Fragment is already added and it's not detached
        if (!Objects.nonNull(activity) || !isAdded) {
            return
        }

        // Check Internet connectivity
        val application = requireActivity().application
        if (!Networking.hasInternetConnection(application)) {
            return
        }

        try {
            val appContext = requireActivity().applicationContext
            val response = SSRepository.eventDetails(appContext, nextSSEventId)

            // The adapter is checked again after the network call; a failed response goes to the
            // else branch, which passes a null event and hides the card title.
            if (binding.rvSuperLigTeam.adapter == null) {
                return
            }

            // Handle succeeded Response
            if (response.isSuccessful) {

                // A missing body or event stops here and leaves the card unchanged.
                val eventResponse = response.body() ?: return
                if (eventResponse.event == null) {
                    return
                }

                val ssEvent = eventResponse.event!!
                (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter)
                    .updateNextEventDetails(ssEvent = ssEvent)


                // Live graph is only loaded once the event has started
                if (ssEvent.isNotStarted()) {
                    return
                }

                // Reached only when the event has started; the graph is loaded after the event
                // details so the card already has its event.
                getNextEventLiveGraph(
                    ssEvent = ssEvent,
                    nextSSEventId = nextSSEventId
                )
            } else {
                (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter).updateNextEventDetails(
                    ssEvent = null,
                    hideCardTitle = true
                )
            }

        } catch (e: Exception) {
            // This catch also receives CancellationException, so a cancelled request is recorded
            // in Crashlytics with the event id rather than passed up.
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey(
                "nextSSEventId", nextSSEventId
            )
            firebaseCrashlytics.log("MyTeamFragment.getNextEventDetails failed")
            firebaseCrashlytics.recordException(e)

            e.printStackTrace()
        }
    }

    /**
     * Wrapped in coroutineScope so the early exits can use return@coroutineScope; errors are
     * logged with the event id and swallowed.
     */
    private suspend fun getNextEventLiveGraph(
        ssEvent: SSEvent, nextSSEventId: Long
    ) = coroutineScope {
        try {
            // Check Fragment is already added and it's not detached
            if (!Objects.nonNull(requireActivity()) || !isAdded) {
                return@coroutineScope
            }

            // Check Internet connectivity
            val application = requireActivity().application
            if (!Networking.hasInternetConnection(application)) {
                return@coroutineScope
            }

            val appContext = requireActivity().applicationContext
            val response = SSRepository.eventGraph(appContext, nextSSEventId)

            // Handle succeeded Response
            if (response.isSuccessful) {
                val graphResponse = response.body()
                if (graphResponse != null) {
                    if (binding.rvSuperLigTeam.adapter != null) {
                        (binding.rvSuperLigTeam.adapter as MyTeamRecyclerViewAdapter?)?.updateNextEventLiveGraph(
                            graphResponse
                        )
                    }
                }

                // Enable live updates unless the event has not started yet
                if (ssEvent.isInProgress() || !ssEvent.isNotStarted()) {
                    isNextEventLiveUpdateEnabled = true
                }
            } else {
                // Only a failed response clears the flag; a successful response with a null body
                // still reaches the check above.
                isNextEventLiveUpdateEnabled = false
            }

        } catch (e: Exception) {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey(
                "nextSSEventId", nextSSEventId
            )
            firebaseCrashlytics.log("MyTeamFragment.getNextEventLiveGraph failed")
            firebaseCrashlytics.recordException(e)

            e.printStackTrace()
        }
    }


    /**
     * Hides both the error view and the list whichever way it is called; loadTeamDetails shows the
     * list again after calling this with false.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.evSuperLigTeamError.visibility = View.GONE
        binding.rvSuperLigTeam.visibility = View.GONE

        binding.pbSuperLigTeamLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The default text is used unless a message is given and the fragment still has a context to
     * resolve it.
     */
    private fun showError(message: UiText? = null) {
        var errorMessage = getString(R.string.takim_detaylari_yuklenemedi)
        message?.let {
            if (context != null) {
                errorMessage = it.asString(context!!)
            }
        }
        binding.evSuperLigTeamError.setError(errorMessage)

        binding.evSuperLigTeamError.visibility = View.VISIBLE
        binding.pbSuperLigTeamLoading.visibility = View.GONE
        binding.rvSuperLigTeam.visibility = View.GONE
    }

}
