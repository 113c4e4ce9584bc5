/*
 * Shows a competition season's fixtures one round at a time. It fetches the round list, picks the
 * server's current round and then loads and lists that round's events. Previous, next and a
 * bottom-sheet picker change the round. onViewCreated builds two fragment-scoped ViewModels and
 * their observers before the first loadFixture call. The rounds observer fills mRounds and then
 * picks the round, and the events observer reads only the map entry for the chosen round.
 * mCurrentRound, mCurrentRoundPosition and the enabled state of the previous and next buttons are
 * updated together wherever the round changes.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.BottomSheetDialogRecyclerAdapter
import com.ixdalix.footballife.adapter.recycler.FixtureRecyclerAdapter2
import com.ixdalix.footballife.databinding.FragmentFixtureBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventRecyclerViewItem
import com.ixdalix.footballife.dto.ss.event.SSRoundInfo
import com.ixdalix.footballife.dto.ss.event.SSRoundResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.viewmodel.event.SSEventListViewModel
import com.ixdalix.footballife.viewmodel.event.SSEventListViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.rounds.RoundsViewModel
import com.ixdalix.footballife.viewmodel.rounds.RoundsViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FixtureFragment: Fragment() {

    companion object {

        const val FRAGMENT_TAG: String = "league-fixture-fragment"

        const val UNIQUE_TOURNAMENT_ID = "unique-tournament-id"
        const val SS_SEASON_ID = "ss-season-id"
        const val IS_TOURNAMENT = "is-tournament"
        /**
         * Builds a fragment whose arguments carry the tournament id, season id and tournament
         * flag. The defaults match the field initialisers, so a missing argument and a default
         * argument give the same state.
         */
        fun getInstance(
            uniqueTournamentId: Int = 52,
            seasonId: Int = 0,
            isTournament: Boolean = false
        ): FixtureFragment {

            // A new fragment is created for every call, so each one keeps its own arguments.
            val fragment = FixtureFragment()

            val bundle = Bundle()
            bundle.putInt(UNIQUE_TOURNAMENT_ID, uniqueTournamentId)
            bundle.putInt(SS_SEASON_ID, seasonId)
            bundle.putBoolean(IS_TOURNAMENT, isTournament)
            fragment.arguments = bundle

            return fragment
        }
    }

    val TAG: String = "FixtureFragment"

    private lateinit var binding: FragmentFixtureBinding

    private lateinit var roundsViewModel: RoundsViewModel
    private lateinit var eventListViewModel: SSEventListViewModel

    /**
     * These start from the defaults and are overwritten from the arguments in onCreateView. They
     * are then passed to both ViewModel factories.
     */
    private var ssUniqueTournamentId: Int = 52
    private var ssSeasonId: Int = 0
    private var isTournament: Boolean = false

    /**
     * Null until the rounds observer gets a success. loadFixture and getCurrentRound use this to
     * decide whether the round list must still be fetched.
     */
    private var mRounds: SSRoundResponse? = null

    private var mCurrentRound: SSRoundInfo? = null
    /**
     * Index of mCurrentRound inside mRounds.rounds. updateRound adds +1 or -1 to it, and the
     * button enabling compares it against 0 and the list's last index.
     */
    private var mCurrentRoundPosition: Int = 0

    /**
     * Only the three identifiers are saved. The round data and the chosen round are not, and they
     * come back through the ViewModels and loadFixture.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
        outState.putInt(SS_SEASON_ID, ssSeasonId)
        outState.putBoolean(IS_TOURNAMENT, isTournament)
    }

    /**
     * Fragments run this after onViewCreated, so the values restored here arrive after both
     * ViewModel factories have been built from the arguments read in onCreateView.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if(null != savedInstanceState) {
            ssUniqueTournamentId = savedInstanceState.getInt(UNIQUE_TOURNAMENT_ID)
            ssSeasonId = savedInstanceState.getInt(SS_SEASON_ID)
            isTournament = savedInstanceState.getBoolean(IS_TOURNAMENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFixtureBinding.inflate(layoutInflater, container, false)

        // The arguments must be read here, before onViewCreated, because the ViewModel factories
        // built there take these ids.
        arguments?.let {
            ssUniqueTournamentId = it.getInt(UNIQUE_TOURNAMENT_ID)
            ssSeasonId = it.getInt(SS_SEASON_ID)
            isTournament = it.getBoolean(IS_TOURNAMENT)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both ViewModels must exist before loadFixture, which may call roundsViewModel.loadRounds
        // or eventListViewModel.loadEvents.
        initRoundsViewModel(view)
        initFixtureViewModel(view)

        binding.bFixtureNext.setOnClickListener { updateRound(1) }
        binding.bFixturePrevious.setOnClickListener { updateRound(-1) }
        binding.bFixtureRoundInfo.setOnClickListener { showRoundSelectionDialog() }

        loadFixture()

        binding.srlFixture.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )
        // A pull-to-refresh reuses the round already chosen and passes isRefreshing to loadEvents.
        // The round list is fetched again only if no round is known yet.
        binding.srlFixture.setOnRefreshListener { loadFixture(isRefreshing = true) }
    }

    /**
     * Drops the fragment's references to round data and to the lazily built bottom sheet. The next
     * showRoundSelectionDialog call on this instance would build them anew.
     */
    override fun onDestroy() {
        super.onDestroy()

        mCurrentRound = null
        mRounds = null
        bottomSheetDialog = null
        bottomSheetView = null
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, while
     * the ViewModel is scoped to the fragment itself.
     */
    private fun initRoundsViewModel(view: View?) {
        val viewModelProviderFactory = RoundsViewModelProviderFactory(
            requireActivity().application,
            SSRepository,
            ssUniqueTournamentId,
            ssSeasonId
        )

        roundsViewModel = ViewModelProvider(
            this, viewModelProviderFactory
        )[RoundsViewModel::class.java]

        roundsViewModel.roundsList.observe(
            viewLifecycleOwner,
            { rSSRoundsResponse ->

                when(rSSRoundsResponse) {

                    is Resource.Error -> {
                        // On error, the spinner, the list and the swipe-refresh indicator are
                        // hidden. A message is shown only when the Resource carries one.
                        binding.pbFixtureLoading.visibility = View.GONE
                        binding.llFixtureContainer.visibility = View.GONE
                        binding.srlFixture.isRefreshing = false

                        rSSRoundsResponse.message?.let {
                            binding.tvFixtureMessage.visibility = View.VISIBLE
                            binding.tvFixtureMessage.text = it.asString(view!!.context)
                        }
                    }

                    is Resource.Loading -> {
                        binding.pbFixtureLoading.visibility = View.VISIBLE
                        binding.llFixtureContainer.visibility = View.GONE
                        binding.tvFixtureMessage.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        binding.tvFixtureMessage.visibility = View.GONE

                        // The progress bar stays visible here and is hidden later by
                        // setEventListAdapter. Events are requested only if getCurrentRound finds
                        // a round and its position in the list.
                        mRounds = rSSRoundsResponse.data!!
                        if(getCurrentRound() != null)
                            getFixture()
                    }
                }
            }
        )
    }

    private fun initFixtureViewModel(view: View?) {
        val viewModelProviderFactory = SSEventListViewModelProviderFactory(
            requireActivity().application,
            SSRepository,
            ssUniqueTournamentId,
            ssSeasonId
        )

        eventListViewModel = ViewModelProvider(
            this, viewModelProviderFactory
        )[SSEventListViewModel::class.java]

        // eventsMapLive holds one Resource per round key. Every emission first relabels the round
        // button and then looks up only the entry for mCurrentRound. An update for another round
        // therefore changes the label but not the list.
        eventListViewModel.eventsMapLive.observe(
            viewLifecycleOwner,
            { rMapSSEventsResponse ->

                var mapKey = ""

                if(null != mCurrentRound) {
                    val roundInfo = mCurrentRound!!
                    // The button text is the numbered round string, replaced by the translated
                    // round name when the round has one.
                    var roundTitle = view!!.context.getString(R.string.round_info_hafta__, roundInfo.round)
                    roundInfo.name?.let {
                        roundTitle = Prefs.getLabelTranslation(view.context, it)
                    }
                    binding.bFixtureRoundInfo.text = roundTitle

                    mapKey = eventListViewModel.getKey(roundInfo)
                }

                val rSSEventListResponse = rMapSSEventsResponse[mapKey]

                when(rSSEventListResponse) {
                    // With no entry for the current round yet, the observer returns and leaves the
                    // views as they are.
                    null -> return@observe

                    is Resource.Error -> {
                        binding.pbFixtureLoading.visibility = View.GONE
                        binding.llFixtureContainer.visibility = View.GONE
                        binding.srlFixture.isRefreshing = false

                        rSSEventListResponse.message?.let {
                            binding.tvFixtureMessage.visibility = View.VISIBLE
                            binding.tvFixtureMessage.text = context?.let { ctx -> it.asString(ctx) }
                        }
                    }

                    is Resource.Loading -> {
                        binding.pbFixtureLoading.visibility = View.VISIBLE
                        binding.llFixtureContainer.visibility = View.GONE
                        binding.tvFixtureMessage.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        binding.srlFixture.isRefreshing = false
                        // A success without events stops the refresh indicator but leaves the
                        // previous list on screen.
                        rSSEventListResponse.data?.events?.let {
                            setEventListAdapter(it)
                        }
                    }
                }
            }
        )
    }

    /**
     * Handles three cases. If a round is already chosen, its events are reloaded. If rounds are
     * known but none is chosen yet, one is picked and loaded. Otherwise loadRounds is called and
     * the rounds observer continues the flow. In that last case getFixture runs without
     * isRefreshing.
     */
    private fun loadFixture(isRefreshing: Boolean = false) {
        if(null != mCurrentRound) {
            getFixture(isRefreshing)
            return
        }

        if(null != mRounds) {
            if(getCurrentRound() != null)
                getFixture(isRefreshing)

            return
        }

        roundsViewModel.loadRounds()
    }

    /*
    Get current round from mRounds and assign it to mCurrentRound. Also, set round next and previous
    button availability.
     */
    private fun getCurrentRound(): SSRoundInfo? {
        mRounds?.let {

            // Prefers the server's current round and falls back to the first listed round; an
            // empty list gives no round.
            if(null != it.currentRound)
                mCurrentRound = it.currentRound!!
            else if(null != it.rounds)
                mCurrentRound = it.rounds!!.firstOrNull()

            if(mCurrentRound == null)
                return null

            // The position is found by equality against the list. Example: with five rounds and
            // the current one at index 4, previous is enabled and next is disabled (4 < 4 is
            // false). If no entry matches, mCurrentRound stays set but null is returned, so
            // callers skip loading.
            it.rounds?.let {
                for(index in 0 until it.size) {
                    if(it[index] == mCurrentRound!!) {
                        mCurrentRoundPosition = index
                        binding.bFixturePrevious.isEnabled = mCurrentRoundPosition != 0
                        binding.bFixtureNext.isEnabled = mCurrentRoundPosition < (it.size-1)

                        return mCurrentRound
                    }
                }
            }
        }

        return null
    }

    /**
     * Does nothing without a current round. Otherwise it requests the events and logs a "fixture"
     * analytics event carrying only the round fields that are non-null.
     */
    private fun getFixture(isRefreshing: Boolean = false) {
        if(null != mCurrentRound) {

            eventListViewModel.loadEvents(mCurrentRound!!, isRefreshing)

            Firebase.analytics.logEvent("fixture", Bundle().also {
                mCurrentRound!!.round?.let { round -> it.putInt("round", round) }
                mCurrentRound!!.name?.let { round_name -> it.putString("round_name", round_name) }
                mCurrentRound!!.slug?.let { round_slug -> it.putString("round_slug", round_slug) }
                mCurrentRound!!.prefix?.let { round_prefix -> it.putString("round_prefix", round_prefix) }
            })
        }
    }

    /**
     * change is +1 for next and -1 for previous. A target outside the list is ignored. For
     * example, position 0 with -1 gives -1, and nothing happens. A valid target updates the round
     * and the buttons, then loads events without refreshing.
     */
    private fun updateRound(change: Int) {

        mRounds?.let {
            it.rounds?.let {

                val roundPosition = mCurrentRoundPosition + change

                if(it.isNotEmpty()
                    &&
                    roundPosition >= 0
                    &&
                    roundPosition < it.size
                ) {

                    mCurrentRound = it[roundPosition]

                    // Disable previous or next button for the first round or the last round respectively.
                    binding.bFixturePrevious.isEnabled = roundPosition != 0
                    binding.bFixtureNext.isEnabled = roundPosition < (it.size-1)

                    mCurrentRoundPosition = roundPosition
                    getFixture()
                }
            }
        }
    }

    /**
     * Skipped when the fragment is detached. A new layout manager and a new adapter are set on
     * every call, and the list scrolls back to the top.
     */
    private fun setEventListAdapter(eventList: List<SSEvent>) {

        if(null != context) {
            binding.rvFixture.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val itemObjects = mutableListOf<SSEventRecyclerViewItem>()

            for(index in eventList.indices) {
                val event = eventList[index]
                // In tournament mode, a title row goes before each run of consecutive events from
                // the same tournament. Events A1, A2, B1 give Title A, A1, A2, Title B, B1. After
                // the first title, the last item is that title with the same name, so no duplicate
                // is added.
                if(isTournament) {
                    val tournamentName = event.getTournamentName(context!!)

                    // The first event always gets a tournament title before it.
                    if(index == 0)
                        itemObjects.add(SSEventRecyclerViewItem.TournamentTitle(tournamentName))

                    val lastItem = itemObjects.last()

                    val lastTournament = when (lastItem) {
                        is SSEventRecyclerViewItem.EventItem -> {
                            lastItem.ssEvent.getTournamentName(context!!)
                        }
                        is SSEventRecyclerViewItem.TournamentTitle -> {
                            lastItem.title
                        }
                        else -> {
                            ""
                        }
                    }

                    // No title is inserted when either name is empty, so such events join the
                    // preceding group.
                    if(lastTournament.isNotEmpty() && tournamentName.isNotEmpty() && tournamentName != lastTournament) {
                        itemObjects.add(SSEventRecyclerViewItem.TournamentTitle(tournamentName))
                    }
                }
                itemObjects.add(SSEventRecyclerViewItem.EventItem(event))
            }

            val rvFixtureAdapter = FixtureRecyclerAdapter2(itemObjects)
            binding.rvFixture.adapter = rvFixtureAdapter

            binding.tvFixtureMessage.visibility = View.GONE
            binding.pbFixtureLoading.visibility = View.GONE

            binding.llFixtureContainer.visibility = View.VISIBLE
            binding.rvFixture.visibility = View.VISIBLE
            binding.rvFixture.scrollToPosition(0)
        }
    }

    /**
     * Built once on first use and reused across openings. onDestroy clears them.
     */
    var bottomSheetView: View? = null
    var bottomSheetDialog: BottomSheetDialog? = null

    private fun showRoundSelectionDialog() {

        if(this.context == null)
            return

        if(null == bottomSheetView) {
            bottomSheetView = this.layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog_view, null, false)
        }

        if(null == bottomSheetDialog) {
            bottomSheetDialog = BottomSheetDialog(this.context!!)
            bottomSheetDialog!!.setContentView(bottomSheetView!!)
        }

        // When the round list is null or empty, the method returns before the dialog is shown,
        // though the view and dialog may already have been created.
        mRounds?.let {

            it.rounds?.let {

                if(it.isEmpty())
                    return

                var currentRoundPosition = 0

                // Builds display names in round order and records the index of the current round.
                // The index stays 0 when the round is not found.
                val listItems = it.mapIndexed { index, roundInfo ->

                    if(null != mCurrentRound && mCurrentRound == roundInfo)
                        currentRoundPosition = index

                    roundInfo.getRoundName(context!!)
                }.toMutableList()

                val bottomSheetRecyclerView = bottomSheetView!!.findViewById<RecyclerView>(R.id.rvBottomSheetDialogContent)
                bottomSheetRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                // The recycler view is reused between openings, so the divider is added only once.
                if(bottomSheetRecyclerView.itemDecorationCount == 0) {
                    bottomSheetRecyclerView.addItemDecoration(
                        DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                }

                // Keep up to three rounds above the selected one visible.
                val firstIndex = when {
                    // This is the position minus three, floored at 0. Position 5 scrolls to 2, and
                    // position 1 scrolls to 0.
                    currentRoundPosition - 3 >= 0 -> currentRoundPosition - 3
                    currentRoundPosition - 2 >= 0 -> currentRoundPosition - 2
                    currentRoundPosition - 1 >= 0 -> currentRoundPosition - 1
                    else -> currentRoundPosition
                }
                bottomSheetRecyclerView.scrollToPosition(firstIndex)

                // A new adapter replaces the previous one on each opening, with the current round
                // preselected.
                bottomSheetRecyclerView.adapter = BottomSheetDialogRecyclerAdapter(
                    listItems,
                    currentRoundPosition,
                    {
                        mCurrentRoundPosition = it
                        // On selection, the round is read from mRounds at click time. The buttons
                        // are updated the same way updateRound does, and the events are loaded.
                        // The adapter's highlight is moved before the sheet is hidden.
                        mCurrentRound = mRounds!!.rounds!![mCurrentRoundPosition]

                        binding.bFixturePrevious.isEnabled = mCurrentRoundPosition != 0
                        binding.bFixtureNext.isEnabled = mCurrentRoundPosition < (listItems.size-1)

                        getFixture()

                        (bottomSheetRecyclerView.adapter as BottomSheetDialogRecyclerAdapter).selectedItemChanged(mCurrentRoundPosition)
                        bottomSheetDialog!!.hide()
                    }
                )
                bottomSheetDialog!!.show()
            }
        }

    }

}
