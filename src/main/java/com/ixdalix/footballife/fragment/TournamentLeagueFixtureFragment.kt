/*
 * Shows the fixtures of one round of a tournament season and lets the user move between rounds
 * with previous and next buttons or pick one from a bottom sheet. Arguments are read in onAttach
 * and feed both view model factories, which onViewCreated builds before calling loadFixture. The
 * rounds observer stores the response in mRounds, and getCurrentRound chooses a round. getFixture
 * then asks the event view model for it, and the events observer renders the map entry for that
 * round. mRounds, mCurrentRound and mCurrentRoundPosition are shared state; getCurrentRound,
 * updateRound and the dialog callback each keep them and the arrow buttons' enabled state in step.
 */
package com.ixdalix.footballife.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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

class TournamentLeagueFixtureFragment : Fragment() {

    val TAG = TournamentLeagueFixtureFragment::class.java.simpleName

    private lateinit var binding: FragmentFixtureBinding

    /**
     * Used as is only when the fragment has no arguments; otherwise onAttach overwrites it, as it
     * does the two fields below.
     */
    private var ssUniqueTournamentId = 52
    private var ssSeasonId = 0
    private var isTournament = false

    private lateinit var roundsViewModel: RoundsViewModel
    private lateinit var eventListViewModel: SSEventListViewModel

    /**
     * Last rounds response. It is kept across view recreation, so loadFixture can skip asking for
     * rounds again.
     */
    private var mRounds: SSRoundResponse? = null
    private var mCurrentRound: SSRoundInfo? = null
    /**
     * Index of mCurrentRound inside mRounds.rounds; updateRound shifts it and the arrow buttons
     * are enabled from it.
     */
    private var mCurrentRoundPosition: Int = 0

    /**
     * Created on the first tap of the round button and reused on later taps; cleared in onDestroy.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetView: View? = null

    companion object {

        const val UNIQUE_TOURNAMENT_ID = "unique-tournament-id"
        const val SS_SEASON_ID = "ss-season-id"
        const val IS_TOURNAMENT = "is-tournament"

        const val FRAGMENT_TAG = "league-fixture-fragment"

        /**
         * Stores the ids in the arguments bundle so they survive recreation; onAttach reads them
         * back under the same keys.
         */
        @JvmStatic
        fun getInstance(uniqueTournamentId: Int = 52, seasonId: Int = 0, isTournament: Boolean = false): TournamentLeagueFixtureFragment {
            return TournamentLeagueFixtureFragment().apply {
                arguments = Bundle().apply {
                    putInt(UNIQUE_TOURNAMENT_ID, uniqueTournamentId)
                    putInt(SS_SEASON_ID, seasonId)
                    putBoolean(IS_TOURNAMENT, isTournament)
                }
            }
        }
    }

    /**
     * Saves the same three keys that the arguments use.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
        outState.putInt(SS_SEASON_ID, ssSeasonId)
        outState.putBoolean(IS_TOURNAMENT, isTournament)
    }

    /**
     * Runs after onViewCreated, so the view models have already been built from the values read in
     * onAttach. Only these fields change here.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            ssUniqueTournamentId = it.getInt(UNIQUE_TOURNAMENT_ID)
            ssSeasonId = it.getInt(SS_SEASON_ID)
            isTournament = it.getBoolean(IS_TOURNAMENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFixtureBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lateinit view models must exist before loadFixture, because loadFixture and
        // getFixture dereference them. Their observers are tied to viewLifecycleOwner, so they
        // stop when the view is destroyed.
        initRoundsViewModel(view)
        initEventListViewModel(view)

        binding.bFixtureNext.setOnClickListener {
            updateRound(1)
        }

        binding.bFixturePrevious.setOnClickListener {
            updateRound(-1)
        }

        binding.bFixtureRoundInfo.setOnClickListener {
            showRoundSelectionDialog()
        }

        // On a recreated view with a round still cached, this reloads that round's events directly
        // instead of fetching rounds.
        loadFixture()

        binding.srlFixture.setColorSchemeResources(R.color.primarySoftColor, R.color.secondarySoftColor)

        // Pull to refresh passes true, which getFixture forwards to loadEvents.
        binding.srlFixture.setOnRefreshListener {
            loadFixture(true)
        }
    }

    /**
     * Runs before any view callback, so the view model factories in onViewCreated see the argument
     * values.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            ssUniqueTournamentId = it.getInt(UNIQUE_TOURNAMENT_ID)
            ssSeasonId = it.getInt(SS_SEASON_ID)
            isTournament = it.getBoolean(IS_TOURNAMENT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mCurrentRound = null
        mRounds = null
        bottomSheetDialog = null
        bottomSheetView = null
    }

    /**
     * Three cases: a round is already chosen, so load its events; rounds are known but no round is
     * chosen, so choose one and load; nothing is known, so fetch rounds and let the roundsList
     * observer continue. If rounds exist but getCurrentRound returns null, nothing is loaded.
     */
    private fun loadFixture(isRefreshing: Boolean = false) {
        if (mCurrentRound != null) {
            getFixture(isRefreshing)
        } else {
            if (mRounds != null) {
                if (getCurrentRound() != null) {
                    getFixture(isRefreshing)
                }
            } else {
                roundsViewModel.loadRounds()
            }
        }
    }

    private fun initRoundsViewModel(view: View) {
        val viewModelProviderFactory =
            RoundsViewModelProviderFactory(
                requireActivity().application,
                SSRepository,
                ssUniqueTournamentId,
                ssSeasonId
            )

        roundsViewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        ).get(RoundsViewModel::class.java)

        roundsViewModel.roundsList.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.tvFixtureMessage.isVisible = false

                    // Throws if a Success arrives without data.
                    mRounds = resource.data!!
                    // Each new rounds response picks the round again through getCurrentRound,
                    // replacing any round chosen earlier.
                    if (getCurrentRound() != null) {
                        getFixture()
                    }
                }
                is Resource.Error -> {
                    // Errors hide both the spinner and the list and stop the refresh indicator;
                    // the message view is shown only when the error carries a message.
                    binding.pbFixtureLoading.isVisible = false
                    binding.llFixtureContainer.isVisible = false
                    binding.srlFixture.isRefreshing = false

                    resource.message?.let { message ->
                        binding.tvFixtureMessage.apply {
                            isVisible = true
                            text = message.asString(view.context)
                        }
                    }
                }
                is Resource.Loading -> {
                    binding.pbFixtureLoading.isVisible = true
                    binding.llFixtureContainer.isVisible = false
                    binding.tvFixtureMessage.isVisible = false
                }
            }
        })
    }

    private fun initEventListViewModel(view: View) {

        val viewModelProviderFactory =
            SSEventListViewModelProviderFactory(
                requireActivity().application,
                SSRepository,
                ssUniqueTournamentId,
                ssSeasonId
            )

        eventListViewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        ).get(SSEventListViewModel::class.java)

        // The observer receives the whole map of per-round results. It first sets the round button
        // label: the translated round name when there is one, otherwise the formatted round
        // number.
        eventListViewModel.eventsMapLive.observe(viewLifecycleOwner, Observer { events ->
            val tag = mCurrentRound?.let { round ->
                mCurrentRound?.name?.let { roundName ->
                    binding.bFixtureRoundInfo.text =
                        Prefs.getLabelTranslation(view.context, roundName)
                } ?: run { binding.bFixtureRoundInfo.text = view.context.getString(R.string.round_info_hafta__, round.round) }

                eventListViewModel.getKey(round)
            } ?: ""

            // Entries for other rounds are ignored, so a late result for a round the user has
            // already left does not replace the list.
            val event = events[tag]

            event?.let {
                when (it) {
                    is Resource.Success -> {
                        binding.srlFixture.isRefreshing = false

                        it.data?.events?.let { eventList ->
                            setEventListAdapter(eventList)
                        }
                    }
                    is Resource.Error -> {
                        binding.pbFixtureLoading.isVisible = false
                        binding.llFixtureContainer.isVisible = false
                        binding.srlFixture.isRefreshing = false

                        it.message?.let { message ->
                            binding.tvFixtureMessage.apply {
                                isVisible = true
                                // Uses the fragment's context, which is null once detached; the
                                // text is then set to null.
                                text = this@TournamentLeagueFixtureFragment.context?.let { message.asString(it) }
                            }
                        }
                    }
                    is Resource.Loading -> {
                        binding.pbFixtureLoading.isVisible = true
                        binding.llFixtureContainer.isVisible = false
                        binding.tvFixtureMessage.isVisible = false
                    }
                }
            }
        })
    }

    /**
     * Picks the round the API marks as current, else the first listed round, then finds its index
     * to set mCurrentRoundPosition and the arrow buttons. Returns null when no round is found in
     * the list, so callers skip loading events; an empty rounds list also returns null.
     */
    private fun getCurrentRound(): SSRoundInfo? {
        mRounds?.let { rounds ->
            if (rounds.currentRound != null) {
                mCurrentRound = rounds.currentRound
            } else {
                if (rounds.rounds != null) {
                    mCurrentRound = rounds.rounds!!.firstOrNull()
                }
            }

            // mCurrentRound is assigned before this check. If it is not found in the list by
            // equality, the method returns null, and the position and buttons keep their old
            // values.
            if (mCurrentRound == null)
                return null
            else {
                rounds.rounds?.forEachIndexed { index, roundInfo ->
                    if (roundInfo == mCurrentRound) {
                        mCurrentRoundPosition = index
                        // Example with 10 rounds: index 0 disables previous only, index 9 disables
                        // next only, and index 4 enables both.
                        binding.bFixturePrevious.isEnabled = mCurrentRoundPosition != 0
                        binding.bFixtureNext.isEnabled = mCurrentRoundPosition < rounds.rounds!!.size - 1
                        return mCurrentRound
                    }
                }
            }
        }
        return null
    }

    /**
     * Does nothing when no round is chosen. Otherwise it requests the round's events and logs an
     * analytics event in which each optional round field is added only when non-null.
     */
    private fun getFixture(isRefreshing: Boolean = false) {
        mCurrentRound?.let { round ->
            eventListViewModel.loadEvents(round, isRefreshing)

            Firebase.analytics.logEvent("tournament_fixture", Bundle().apply {
                putInt("ss_unique_tournament_id", ssUniqueTournamentId)
                putBoolean("is_tournament", isTournament)
                round.round?.let {
                    putInt("round", it)
                }
                round.name?.let {
                    putString("round_name", it)
                }
                round.slug?.let {
                    putString("round_slug", it)
                }
                round.prefix?.let {
                    putString("round_prefix", it)
                }
            })
        }
    }

    /**
     * shift is +1 or -1 from the arrow buttons. Out-of-range targets are ignored: with 5 rounds at
     * position 4, shift 1 gives 5 and nothing changes. At the ends the buttons are disabled
     * anyway.
     */
    private fun updateRound(shift: Int) {

        mRounds?.let { rounds ->

            rounds.rounds?.let { roundList ->
                if (roundList.isNotEmpty()) {

                    val position = mCurrentRoundPosition + shift

                    if (position >= 0 && position < roundList.size) {

                        // Position, current round and buttons change together before getFixture,
                        // so the events observer looks up the new round's key.
                        mCurrentRound = rounds.rounds!![position]
                        binding.bFixturePrevious.isEnabled = position != 0
                        binding.bFixtureNext.isEnabled = position < roundList.size - 1
                        mCurrentRoundPosition = position
                        getFixture()
                    }

                }
            }
        }
    }

    /**
     * Builds a flat list of events. When isTournament is set, a title row goes before the first
     * event and wherever the tournament name changes. Example: names A, A, B give Title A, event,
     * event, Title B, event.
     */
    private fun setEventListAdapter(eventList: List<SSEvent>) {
        context?.let {
            binding.rvFixture.apply {
                // A new layout manager is set on every load.
                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            }

            val filteredList = mutableListOf<SSEventRecyclerViewItem>()
            eventList.forEachIndexed { index, ssEvent ->
                if (isTournament) {
                    val tournamentName = ssEvent.getTournamentName(it)

                    if (index == 0) {
                        filteredList.add(SSEventRecyclerViewItem.TournamentTitle(tournamentName))
                    }

                    // filteredList is never empty here: index 0 has just added a title, and each
                    // earlier pass added an event. That keeps last() from throwing.
                    val previousTournamentName = if (filteredList.last() is SSEventRecyclerViewItem.EventItem) {
                        (filteredList.last() as SSEventRecyclerViewItem.EventItem).ssEvent.getTournamentName(it)
                    } else if (filteredList.last() is SSEventRecyclerViewItem.TournamentTitle) {
                        (filteredList.last() as SSEventRecyclerViewItem.TournamentTitle).title
                    } else ""

                    // An empty name on either side never starts a new title row.
                    if (previousTournamentName.isNotEmpty() && tournamentName.isNotEmpty()) {
                        if (tournamentName != previousTournamentName) {
                            filteredList.add(SSEventRecyclerViewItem.TournamentTitle(tournamentName))
                        }
                    }
                }

                filteredList.add(SSEventRecyclerViewItem.EventItem(ssEvent))
            }

            // A fresh adapter replaces the old one on each load, and the list is scrolled back to
            // the top below.
            val adapter =
                FixtureRecyclerAdapter2(filteredList)

            binding.rvFixture.adapter = adapter

            binding.apply {
                tvFixtureMessage.isVisible = false
                pbFixtureLoading.isVisible = false
                llFixtureContainer.isVisible = true
                rvFixture.isVisible = true

                rvFixture.scrollToPosition(0)
            }
        }
    }

    private fun showRoundSelectionDialog() {
        context?.let {
            // Inflated without a parent because it becomes the dialog's content view, not part of
            // the fragment layout.
            if (bottomSheetView == null)
                bottomSheetView =
                    layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog_view, null, false)

            if (bottomSheetDialog == null) {
                bottomSheetDialog = BottomSheetDialog(it)
                bottomSheetDialog!!.setContentView(bottomSheetView!!)
            }

            mRounds?.let { rounds ->

                if (!rounds.rounds.isNullOrEmpty()) {

                    // Stays 0 when the current round is not found in the list, so the first row is
                    // then marked selected.
                    var position = 0

                    val list = rounds.rounds!!.mapIndexed { index, roundInfo ->
                        if (mCurrentRound != null && mCurrentRound == roundInfo) {
                            position = index
                        }
                        // The row labels come from getRoundName with the current context, in list
                        // order, so list indices match rounds.rounds indices.
                        roundInfo.getRoundName(it)
                    }.toMutableList()

                    binding.apply {
                        bottomSheetView!!.findViewById<RecyclerView>(R.id.rvBottomSheetDialogContent)
                            .apply {
                                layoutManager =
                                    LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                                // The view is reused between openings, so the divider is added
                                // only on the first one.
                                if (itemDecorationCount == 0)
                                    addItemDecoration(
                                        DividerItemDecoration(
                                            it,
                                            RecyclerView.VERTICAL
                                        )
                                    )

                                // Keep up to three rounds above the selected one in view
                                val scrollPosition = if (position - 3 >= 0)
                                    position - 3
                                else if (position - 2 >= 0)
                                    position - 2
                                else if (position - 1 >= 0)
                                    position - 1
                                else
                                    position

                                // The chain equals max(position - 3, 0): position 7 scrolls to 4,
                                // and positions 0 to 3 scroll to 0.
                                scrollToPosition(scrollPosition)

                                // Inside this callback, it is the tapped row index, not the
                                // context.
                                adapter = BottomSheetDialogRecyclerAdapter(
                                    list,
                                    position
                                ) {

                                    mCurrentRoundPosition = it

                                    mRounds!!.let { rounds ->
                                        mCurrentRound = rounds.rounds!![mCurrentRoundPosition]
                                        binding.bFixturePrevious.isEnabled =
                                            mCurrentRoundPosition != 0
                                        // list.size equals the number of rounds, so this matches
                                        // the bound used in updateRound.
                                        binding.bFixtureNext.isEnabled =
                                            mCurrentRoundPosition < list.size - 1
                                        // Loads events before the highlight moves and the sheet
                                        // closes.
                                        getFixture()

                                        (adapter as BottomSheetDialogRecyclerAdapter).selectedItemChanged(
                                            it
                                        )

                                        // hide keeps the dialog and its view for the next opening;
                                        // onDestroy drops the references.
                                        bottomSheetDialog!!.hide()
                                    }
                                }
                            }
                    }
                    // Shown only when rounds exist; otherwise a tap on the round button does
                    // nothing.
                    bottomSheetDialog!!.show()
                }
            }
        }
    }
}
