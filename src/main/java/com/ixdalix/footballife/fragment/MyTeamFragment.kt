/*
 * Shows the favorite team's dashboard as a three-column grid list with an optional app-update
 * prompt, announcements, a news slider, the next match, performance, standings and top players.
 * The favorite team comes from FavoriteTeamViewModel, and each team it emits drives
 * MyTeamViewModel, whose Resource stream is rendered by handleMyTeamResponse and showMyTeam. After
 * the list is built, coroutines fetch team news and next-event details and push them into the
 * adapter that is already set. Pull-to-refresh repeats those two fetches. A broadcast receiver,
 * registered between onResume and onPause, removes the update prompt and stores when it was
 * dismissed, so showMyTeam keeps it hidden for the next 24 hours.
 */
package com.ixdalix.footballife.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.BuildConfig
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.MyTeamRecyclerViewAdapter
import com.ixdalix.footballife.databinding.FragmentMyteamBinding
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.repository.MyTeamRepository
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.myteam.MyTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.myteam.MyTeamViewModel
import com.ixdalix.footballife.viewmodel.myteam.MyTeamViewModelProviderFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MyTeamFragment : Fragment() {

    val TAG = "MyTeamFragment"
    private lateinit var binding: FragmentMyteamBinding
    private lateinit var myTeamViewModel: MyTeamViewModel
    /**
     * Set by the first non-null value from the favorite team observer; the refresh listener checks
     * isInitialized before reading it.
     */
    private lateinit var favoriteTeam: Team
    /**
     * Written only by getNextEventLiveGraph: true after a successful graph fetch for a started
     * event, false after an unsuccessful response.
     */
    private var isNextEventLiveUpdateEnabled: Boolean = false

    companion object {
        val FRAGMENT_TAG = "dashboard-myteam-fragment"
        private var instance: MyTeamFragment? = null

        /**
         * Creates the fragment on the first call and then returns that same object to every later
         * caller.
         */
        fun getInstance(): MyTeamFragment {
            if (instance == null) {
                instance = MyTeamFragment()
            }
            return instance!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyteamBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pbMyTeamLoading.visibility = View.VISIBLE

        binding.srlMyTeam.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )

        binding.srlMyTeam.setOnRefreshListener {

            // The spinner is cleared at once; the fetches below update the list in place rather
            // than waiting on the spinner.
            binding.srlMyTeam.isRefreshing = false

            // A refresh before any team has been observed does nothing, because both refresh
            // methods and the analytics bundle read favoriteTeam.
            if (!::favoriteTeam.isInitialized) return@setOnRefreshListener

            refreshNextEventDetails()       /* refresh next event details */
            refreshTeamNewsList()           /* refresh team news */

            Firebase.analytics.logEvent("my_team_refreshed", Bundle().apply {
                putString("team_name", favoriteTeam.name)
                putLong("ss_team_id", favoriteTeam.id)
                putBoolean("is_my_team", true)
                putBoolean("is_super_lig", true)
            })
        }

        activity?.let { _activity ->

            val favoriteTeamViewModel: FavoriteTeamViewModel by viewModels {
                FavoriteTeamViewModelProviderFactory(
                    _activity.application,
                    FavoriteTeamLiveDataRepository
                )
            }

            // Local to this view creation, so loadMyTeam attaches exactly one observer to myTeam
            // per created view.
            var myTeamObserved = false

            favoriteTeamViewModel.favoriteTeam.observe(viewLifecycleOwner) {

                it?.let { _team ->

                    var changed = false
                    var dataLoaded = false

                    // First team seen, or the same id seen again, counts as data to load. A
                    // different id counts as a team change.
                    if (!::favoriteTeam.isInitialized) {
                        favoriteTeam = _team
                        dataLoaded = true
                    }
                    else if (favoriteTeam.id != _team.id) {
                        favoriteTeam = _team
                        changed = true
                    }
                    else {
                        dataLoaded = true
                    }

                    // viewModels hands back the instance already in the fragment's store, so the
                    // factory and the id it captures are used only when no MyTeamViewModel exists
                    // yet. A later team change reaches the existing instance through
                    // refreshMyTeam.
                    val viewModel: MyTeamViewModel by viewModels {
                        MyTeamViewModelProviderFactory(
                            _activity.application,
                            MyTeamLiveDataRepository,
                            MyTeamRepository(_activity.applicationContext),
                            favoriteTeam.id
                        )
                    }

                    myTeamViewModel = viewModel

                    // On the first emission the observer is attached and data requested. On later
                    // emissions the same id re-requests the data, and a new id pushes the new team
                    // id into the view model.
                    if (!myTeamObserved) {
                        myTeamObserved = true
                        if (changed) refreshMyTeam(_team)
                        loadMyTeam(favoriteTeam)
                    }
                    else if (dataLoaded) myTeamViewModel.getMyTeam()
                    else if (changed) refreshMyTeam(_team)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registration here is paired with unregistration in onPause, so the receiver only gets
        // broadcasts while the fragment is resumed. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        activity?.let { _activity ->

            _activity.registerReceiver(
                myTeamBroadcastReceiver,
                IntentFilter("my-team-fragment"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(myTeamBroadcastReceiver)
    }

    /**
     * Only the "app-version-update-cancelled" type has an effect. A missing extras bundle or type
     * becomes an empty string and is ignored.
     */
    private val myTeamBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            with(intent.extras) {
                val type = this?.getString("type") ?: ""
                if (type == "app-version-update-cancelled") {
                    hideAppVersionUpdateAvailable()
                }
            }
        }
    }

    /**
     * Every emission re-renders the list and logs a "my_team" analytics event, so a Loading
     * followed by a Success logs twice.
     */
    private fun loadMyTeam(favoriteTeam: Team) {

        myTeamViewModel.myTeam.observe(viewLifecycleOwner) {

            handleMyTeamResponse(it, favoriteTeam)

            /* log event */
            Firebase.analytics.logEvent("my_team", Bundle().apply {
                putString("team_name", favoriteTeam.name)
            })
        }

        myTeamViewModel.getMyTeam()
    }

    /**
     * Passes null plus the new team id to the view model; the new data then arrives through the
     * myTeam observer attached in loadMyTeam.
     */
    private fun refreshMyTeam(favoriteTeam: Team) {
        activity?.let { _activity ->

            myTeamViewModel.updateMyTeam(
                null,
                favoriteTeam.id
            )
        }
    }

    /**
     * Exactly one of spinner, list or error view is visible after Loading or Error. On Success the
     * list is shown later by showMyTeam.
     */
    private fun handleMyTeamResponse(response: Resource<MyTeam>, favoriteTeam: Team) {

        when (response) {

            is Resource.Loading -> {
                binding.pbMyTeamLoading.visibility = View.VISIBLE
                binding.rvMyTeam.visibility = View.GONE
                binding.evMyTeamError.visibility = View.GONE
            }

            is Resource.Error -> {

                binding.pbMyTeamLoading.visibility = View.GONE
                binding.rvMyTeam.visibility = View.GONE
                binding.evMyTeamError.visibility = View.VISIBLE

                // The error text is set only when the Resource carries a message and the fragment
                // still has a context.
                response.message?.let { _message ->
                    context?.let { _context ->
                        binding.evMyTeamError.setError(
                            _message.asString(_context)
                        )
                    }
                }
            }

            is Resource.Success -> {

                binding.pbMyTeamLoading.visibility = View.GONE
                binding.evMyTeamError.visibility = View.GONE

                // Success is expected to carry data; the non-null assertion throws if it does not.
                showMyTeam(response.data!!, favoriteTeam.id)
            }
        }
    }

    private fun showMyTeam(
        myTeam: MyTeam,
        ssTeamId: Long,
    ) {

        /* create items list */
        val items: ArrayList<MyTeamRecyclerViewItem> = arrayListOf()

        // Counts only the items placed before the top players section, which makes it the index
        // the section's title will get. For example, an update prompt, two announcements, the news
        // slider and a next event give 5, so the title sits at index 5.
        var itemCount = 0

        /* add app version update item (at first) */
        context?.let { _context ->

            Prefs.getString(_context, PrefsKey.AppVersion)?.let { _json ->

                val appVersion = GsonUtil.get().fromJson(_json, Config.AppVersion::class.java)

                if (appVersion != null) {

                    val cancelledTimestamp = Prefs.getLong(
                        _context,
                        PrefsKey.AppVersionCancelledTimestamp
                    )
                    val diffInMilliSecs = System.currentTimeMillis() - cancelledTimestamp
                    // 86,400,000 ms is 24 hours. A prompt dismissed 10 hours ago gives a
                    // difference of 36,000,000, so it stays hidden.
                    val shouldBeShown = diffInMilliSecs > 86400000L

                    /* current app version code is lower than latest version code &&
                    * 24 hrs has elapsed since last alert was cancelled */
                    if (BuildConfig.VERSION_CODE < appVersion.appVersionCode &&
                        shouldBeShown
                    ) {
                        items.add(MyTeamRecyclerViewItem.AppVersionItem(appVersion))
                        itemCount++
                    }
                }
            }
        }

        /* add announcements */
        myTeam.announcements?.let { _announcements ->

            _announcements.forEach {
                items.add(MyTeamRecyclerViewItem.AnnouncementItem(it))
                itemCount++
            }
        }

        /* add news slider (team news will be added later in api call) */
        items.add(MyTeamRecyclerViewItem.NewsSliderItem(null, ssTeamId))
        // The slider starts with no news; getTeamNews fills it in through the adapter once the
        // request returns.
        itemCount++

        /* add next event */
        myTeam.nextSSEventId?.let { _nextSSEventId ->
            items.add(MyTeamRecyclerViewItem.NextEventItem(_nextSSEventId))
            itemCount++
        }

        /* add performance card */
        myTeam.performance?.let { _performance ->
            items.add(MyTeamRecyclerViewItem.PerformanceItem(_performance))
            itemCount++
        }

        /* add standings/ligsonuclari item */
        myTeam.standings?.let { _standings ->
            items.add(MyTeamRecyclerViewItem.StandingsItem(_standings))
            itemCount++
        }

        /* add top players card */
        myTeam.myTeamTopPlayers.getItems()?.let { _topPlayers ->

            if (_topPlayers.isNotEmpty()) {

                // The title and the player cards are not counted in itemCount, so the title lands
                // exactly at index itemCount.
                val title = getString(R.string.oyuncu_istatistikleri)
                items.add(MyTeamRecyclerViewItem.CardTitleItem(title))

                _topPlayers.forEach {
                    items.add(MyTeamRecyclerViewItem.BestPlayerItem(it))
                }
            }
        }

        val myTeamRecyclerViewAdapter = MyTeamRecyclerViewAdapter()

        /* set view grid span layout */
        val gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Whatever value is passed, the cache stays on, so span groups are computed once per
            // position.
            override fun setSpanGroupIndexCacheEnabled(cacheSpanGroupIndices: Boolean) {
                /* span group index cache is always kept enabled */
                super.setSpanGroupIndexCacheEnabled(true)
            }

            // With three columns, best player cards fill one column each and sit three to a row.
            // Every other item fills a whole row.
            override fun getSpanSize(position: Int): Int {
                return when (myTeamRecyclerViewAdapter.getItemViewType(position)) {

                    /* top players span on 1 column */
                    MyTeamRecyclerViewAdapter.ITEM_TYPE_BEST_PLAYER -> 1
                    /* all other items span on 3 columns */
                    else -> 3
                }
            }
        }

        // Items are set before the adapter is attached, so the first layout pass already sees the
        // full list.
        myTeamRecyclerViewAdapter.items = items

        binding.rvMyTeam.apply {
            layoutManager = gridLayoutManager
            adapter = myTeamRecyclerViewAdapter
        }

        binding.rvMyTeam.visibility = View.VISIBLE

        /* add item decorator */
        if (binding.rvMyTeam.itemDecorationCount == 0) {
            context?.let { _context ->

                binding.rvMyTeam
                    .addItemDecoration(
                        ItemOffsetDecoration(
                            _context,
                            R.dimen.myteam_recyclerview_item_space
                        ).also {
                            // The decoration gives this position no offset, which lets the top
                            // players title sit flush above the cards.
                            it.topPlayersCardPosition = itemCount
                        }
                    )
            }
        }

        /* team news & next event details */
        activity?.let {

            // Both requests run in one coroutine, one after the other, so the next-event request
            // starts only after the news request returns or fails. Both are cancelled with the
            // fragment's lifecycle.
            lifecycleScope.launch {

                /* team news */
                getTeamNews(favoriteTeam.id)

                /* next event details */
                getNextEventDetails(myTeam.nextSSEventId)
            }
        }
    }

    /**
     * Removes the prompt from the current adapter and stores the dismissal time that showMyTeam
     * compares against on the next build. Nothing is stored when no adapter is set yet.
     */
    private fun hideAppVersionUpdateAvailable() {

        context?.let { _context ->
            if (binding.rvMyTeam.adapter != null) {

                val adapter = binding.rvMyTeam.adapter as MyTeamRecyclerViewAdapter
                adapter.removeUpdateAvailable()

                Prefs.put(
                    _context,
                    PrefsKey.AppVersionCancelledTimestamp,
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Reads the event id from the adapter, meaning the event the list currently shows, rather than
     * from a MyTeam object.
     */
    private fun refreshNextEventDetails() {
        lifecycleScope.launch {

            activity?.let {
                binding.rvMyTeam.adapter?.let { _adapter ->

                    val myTeamRecyclerViewAdapter = _adapter as MyTeamRecyclerViewAdapter

                    myTeamRecyclerViewAdapter.getNextSSEventId()?.let { ssEventId ->
                        getNextEventDetails(ssEventId)
                    }
                }
            }
        }
    }

    private fun refreshTeamNewsList() {
        activity?.let {
            lifecycleScope.launch {
                getTeamNews(favoriteTeam.id, isCallAfterPullToRefresh = true)
            }
        }
    }

    private suspend fun getTeamNews(
        ssTeamId: Long,
        isCallAfterPullToRefresh: Boolean = false
    ) {
        // Runs only while the fragment is attached and the device is online; otherwise the call
        // returns without touching the list.
        if (Objects.nonNull(requireActivity()) && isAdded && Networking.hasInternetConnection(requireActivity().application)) {

            try {
                val newsListResponse = ApiRepository.getNews(ssTeamId, false, null, null)

                if (newsListResponse.isSuccessful) {
                    // A null or empty body leaves the slider as it was; the adapter gets the
                    // refresh flag to tell a pull-to-refresh update from the first load.
                    newsListResponse.body()?.takeIf { it.isNotEmpty() }?.let { newsList ->

                        if (Objects.nonNull(binding.rvMyTeam.adapter)) {
                            (binding.rvMyTeam.adapter as MyTeamRecyclerViewAdapter).updateTeamNews(
                                newsList,
                                ssTeamId,
                                isCallAfterPullToRefresh
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the lifecycle coroutine ends this call instead of
                // being logged as a failure.
                throw e
            } catch (e: Exception) {

                // Any other failure is recorded with the team id as a custom key, and the list is
                // left as it was.
                FirebaseCrashlytics.getInstance().apply {

                    setCustomKey("ss_team_id", ssTeamId)
                    log("MyTeamFragment.getTeamNews failed")
                    recordException(e)
                }

                e.printStackTrace()
            }
        }
    }

    private suspend fun getNextEventDetails(nextSSEventId: Long?) {

        // A null, zero or negative id means there is no next event to fetch, so no request is
        // sent.
        if (nextSSEventId == null || nextSSEventId <= 0L) return

        if (Objects.nonNull(activity) && isAdded && Networking.hasInternetConnection(requireActivity().application)) try {

            val eventResponse = SSRepository.eventDetails(requireActivity().applicationContext, nextSSEventId)

            // The adapter is checked after the request because the list may have been replaced or
            // cleared while the call was suspended.
            if (binding.rvMyTeam.adapter == null) return

            // An unsuccessful response clears the event details and hides the card title.
            if (!eventResponse.isSuccessful) {

                (binding.rvMyTeam.adapter as MyTeamRecyclerViewAdapter)
                    .updateNextEventDetails(null, hideCardTitle = true)

                return
            }

            val ssEventDetail = eventResponse.body() ?: return

            ssEventDetail.event?.let { ssEvent ->

                (binding.rvMyTeam.adapter as MyTeamRecyclerViewAdapter)
                    .updateNextEventDetails(ssEvent)

                // A match that has not started has no graph yet, so the graph request is made only
                // for started events.
                if (ssEvent.isNotStarted()) return

                getNextEventLiveGraph(ssEvent, nextSSEventId)
            }

        } catch (e: Exception) {

            // Failures here, including those thrown by the graph call's setup, are recorded with
            // the event id.
            FirebaseCrashlytics.getInstance().apply {

                setCustomKey("nextSSEventId", nextSSEventId)
                log("MyTeamFragment.getNextEventDetails failed")
                recordException(e)
            }

            e.printStackTrace()
        }
    }

    /**
     * coroutineScope makes the graph request part of the caller's coroutine, so cancellation of
     * the caller also stops it.
     */
    private suspend fun getNextEventLiveGraph(ssEvent: SSEvent, nextSSEventId: Long): Unit = coroutineScope {

        try {

            val eventResponse = SSRepository.eventGraph(requireActivity().applicationContext, nextSSEventId)
            if (eventResponse.isSuccessful) {

                // The graph is pushed to the adapter only when the response has a body and an
                // adapter is set.
                eventResponse.body()?.let { body ->
                    if (binding.rvMyTeam.adapter != null) {

                        (binding.rvMyTeam.adapter as MyTeamRecyclerViewAdapter).updateNextEventLiveGraph(body)
                    }
                }

                /* enable live updates for events that are in progress or already started */
                if (ssEvent.isInProgress() || !ssEvent.isNotStarted()) {
                    isNextEventLiveUpdateEnabled = true
                }

            } else {
                // An exception leaves the flag unchanged; only an unsuccessful response sets it to
                // false.
                isNextEventLiveUpdateEnabled = false
            }

        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance().apply {

                setCustomKey("nextSSEventId", nextSSEventId)
                log("MyTeamFragment.getNextEventLiveGraph failed")
                recordException(e)
            }

            e.printStackTrace()
        }
    }

    /**
     * Adds the same pixel offset on all four sides of every item except the one at
     * topPlayersCardPosition, which gets no offset.
     */
    class ItemOffsetDecoration(private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

        val TAG = "ItemOffsetDecoration"
        var topPlayersCardPosition = -1

        /**
         * Converts a dimension resource into whole pixels and passes it to the primary
         * constructor.
         */
        constructor(context: Context, @DimenRes itemOffsetId: Int) : this(
            context.resources.getDimensionPixelSize(
                itemOffsetId
            )
        )

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The view's adapter position is matched against the recorded title index; the default
            // of -1 only matches a view that has no adapter position.
            when (parent.getChildAdapterPosition(view)) {

                topPlayersCardPosition -> {
                    outRect.setEmpty()
                }

                else -> {

                    super.getItemOffsets(outRect, view, parent, state)

                    outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
                }
            }
        }
    }
}
