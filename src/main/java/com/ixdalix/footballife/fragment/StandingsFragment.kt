/*
 * Shows a football standings table for the competition id and season passed in through the
 * fragment arguments. onViewCreated creates a StandingsViewModel and observes its map of Resource
 * entries, reading only the entry for the current standings type. The Total, Home and Away chips
 * change that type, request a load, restyle the chips and log an analytics event. Each successful
 * load goes through setStandingsListAdapter, which picks a single-table or multi-group adapter,
 * shows a live header when any row has live data, and may show a one-time guide. initViewModel
 * must run before onResume, because the chip and refresh handlers use the lateinit
 * standingsViewModel.
 */
package com.ixdalix.footballife.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.StandingsRecyclerAdapter
import com.ixdalix.footballife.adapter.recycler.TournamentStandingsRecyclerAdapter
import com.ixdalix.footballife.databinding.FragmentStandingsBinding
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.standings.SSStandingRow
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.StandingsType
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.standings.StandingsViewModel
import com.ixdalix.footballife.viewmodel.standings.StandingsViewModelProviderFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import java.util.Objects

class StandingsFragment : Fragment() {

    private lateinit var binding: FragmentStandingsBinding

    /**
     * These defaults match getInstance and apply only when neither the arguments nor the saved
     * state replace them.
     */
    private var ssUniqueTournamentId: Int = 52
    private var ssSeasonId: Int = 0
    private var isTournament: Boolean = false
    /**
     * This type is handed to the view model factory, used as the lookup key for each map emission,
     * and reset to TOTAL in onStop.
     */
    private var standingsType = StandingsType.TOTAL
    private lateinit var standingsViewModel: StandingsViewModel
    /**
     * This holds the last response drawn by setStandingsListAdapter, so onViewCreated can redraw
     * it; onStop clears it.
     */
    private var mData: SSStandingsResponse? = null
    /**
     * The observer stores only non-null teams here, so a null emission keeps the previous team.
     */
    private var favoriteTeam: Team? = null
    val TAG = "StandingsFragment"

    /**
     * The same keys as the arguments bundle are used, so both sources store values in one format.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt(SS_UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
            putInt(SS_SEASON_ID, ssSeasonId)
            putBoolean(IS_TOURNAMENT, isTournament)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved bundle, the values read from the arguments in onCreateView stay in place.
        if (savedInstanceState != null) {
            this.ssUniqueTournamentId =
                savedInstanceState.getInt(SS_UNIQUE_TOURNAMENT_ID)
            this.ssSeasonId = savedInstanceState.getInt(SS_SEASON_ID)
            this.isTournament = savedInstanceState.getBoolean(IS_TOURNAMENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentStandingsBinding.inflate(layoutInflater, container, false)

        // Bundle.getInt returns 0 for a missing key, so the default of 52 survives only when there
        // are no arguments at all.
        this.arguments?.let {
            this.ssUniqueTournamentId =
                it.getInt(SS_UNIQUE_TOURNAMENT_ID)
            this.ssSeasonId = it.getInt(SS_SEASON_ID, 0)
            this.isTournament = it.getBoolean(IS_TOURNAMENT, false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The favorite-team observer and the standings view model are set up only when the
        // fragment has an activity.
        activity?.let {
            val viewModelProviderFactory = FavoriteTeamViewModelProviderFactory(
                it.application, FavoriteTeamLiveDataRepository
            )

            // The view model is scoped to this fragment, so a new view gets the same instance and
            // LiveData.
            val favoriteTeam = ViewModelProvider(this, viewModelProviderFactory).get(
                FavoriteTeamViewModel::class.java
            ).favoriteTeam

            favoriteTeam.observe(
                viewLifecycleOwner
            ) { team ->
                team?.let {
                    this.favoriteTeam = it
                }
            }

            // After the view is rebuilt, an earlier response is redrawn at once, without waiting
            // for a new emission.
            mData?.let { setStandingsListAdapter(it) }

            initViewModel()
        }
    }

    /**
     * ViewModelProvider returns the existing StandingsViewModel for this fragment if there is one,
     * so the factory's id, season and type take effect only when it is first created.
     */
    private fun initViewModel() {
        val viewModelProviderFactory =
            StandingsViewModelProviderFactory(
                requireActivity().application,
                SSRepository,
                ssUniqueTournamentId,
                ssSeasonId,
                standingsType
            )
        standingsViewModel = ViewModelProvider(
            this, viewModelProviderFactory
        ).get(
            StandingsViewModel::class.java
        )

        // Each emission carries the whole map, and only the entry under getKey(standingsType) is
        // shown. Entries for other types are ignored until their chip is selected.
        standingsViewModel.standingsMapLive.observe(
            viewLifecycleOwner,
            Observer { standingsMap ->
                when (val standingsResource =
                    standingsMap[standingsViewModel.getKey(standingsType)]) {
                    // With no entry yet for this type, the screen is left as it is.
                    null -> {}
                    is Resource.Loading -> {
                        // While loading, only the progress bar is visible.
                        binding.apply {
                            tvStandingsMessage.visibility = View.GONE
                            pbStandingsLoading.visibility = View.VISIBLE
                            llStandingsContainer.visibility = View.GONE
                        }
                    }
                    is Resource.Success -> {
                        binding.apply {
                            tvStandingsMessage.visibility = View.GONE
                            pbStandingsLoading.visibility = View.GONE
                            // This stops the pull-to-refresh spinner started by a swipe.
                            srlStandings.isRefreshing = false
                        }

                        // A Success is expected to carry data; a null value throws here.
                        setStandingsListAdapter(standingsResource.data!!)
                    }
                    is Resource.Error -> {
                        // The table is hidden on error. If message is null, the text view keeps
                        // whatever visibility it had before.
                        binding.apply {
                            pbStandingsLoading.visibility = View.GONE
                            llStandingsContainer.visibility = View.GONE
                            srlStandings.isRefreshing = false
                        }
                        standingsResource.message?.let { message ->
                            binding.tvStandingsMessage.visibility = View.VISIBLE
                            if (Objects.nonNull(requireActivity())) {
                                binding.tvStandingsMessage.text = message.asString(
                                    requireActivity().application.applicationContext
                                )
                            }
                        }

                    }
                }
            })

    }

    /**
     * After a stop, the next onResume selects Total again and the old response is no longer
     * redrawn.
     */
    override fun onStop() {
        super.onStop()
        mData = null
        standingsType = StandingsType.TOTAL
    }

    /**
     * Listeners are attached again on every resume. standingsTypeChanged then requests a load for
     * the current type and styles the chips to match.
     */
    override fun onResume() {
        super.onResume()

        binding.bStandingsHome.setOnClickListener { standingsTypeChanged(StandingsType.HOME) }
        binding.bStandingsTotal.setOnClickListener { standingsTypeChanged(StandingsType.TOTAL) }
        binding.bStandingsAway.setOnClickListener { standingsTypeChanged(StandingsType.AWAY) }

        standingsTypeChanged(standingsType)

        binding.srlStandings.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )
        // A swipe reloads the current type with true as the second argument, which the chip path
        // leaves out.
        binding.srlStandings.setOnRefreshListener { standingsViewModel.loadStandings(standingsType, true) }

    }

    /**
     * All three chips are first reset to the default style, then only the selected one is set to
     * the active style. Without the reset, the previously active chip would stay highlighted.
     */
    private fun standingsTypeChanged(standingType: StandingsType) {
        standingsType = standingType

        standingsViewModel.loadStandings(standingsType)

        binding.bStandingsTotal.setTextColor(resources.getColor(R.color.text_color))
        binding.bStandingsTotal.setBackgroundResource(R.drawable.chip_button_background_default_selector)

        binding.bStandingsHome.setTextColor(resources.getColor(R.color.text_color))
        binding.bStandingsHome.setBackgroundResource(R.drawable.chip_button_background_default_selector)

        binding.bStandingsAway.setTextColor(resources.getColor(R.color.text_color))
        binding.bStandingsAway.setBackgroundResource(R.drawable.chip_button_background_default_selector)

        when (standingsType) {
            StandingsType.TOTAL -> {
                binding.bStandingsTotal.setTextColor(resources.getColor(R.color.white))
                binding.bStandingsTotal.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
            StandingsType.HOME -> {
                binding.bStandingsHome.setTextColor(resources.getColor(R.color.white))
                binding.bStandingsHome.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
            StandingsType.AWAY -> {
                binding.bStandingsAway.setTextColor(resources.getColor(R.color.white))
                binding.bStandingsAway.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
        }

        //Firebase Analytics
        Firebase.analytics.logEvent("standings") {
            // The event "standings" records the selected type's value under "standings_type".
            param(
                "standings_type",
                standingsType.value
            )
        }
    }

    /**
     * This caches the response and rebuilds the list. Without a context it stores the data but
     * draws nothing.
     */
    private fun setStandingsListAdapter(data: SSStandingsResponse) {
        this.mData = data
        context?.let { context ->
            binding.rvStandings.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val verticalPadding2 = 2.getPx()
            // The right padding of the header is 4.getPx() for a league table and becomes
            // 22.getPx() for a tournament.
            var horizontalPadding4 = 4.getPx()

            if (!isTournament) {
                // The adapter's second argument is false when the id equals 52 and true for any
                // other id. Only the first standings group is shown, so data.standings must not be
                // empty.
                val isKnockout = ssUniqueTournamentId == 52
                val standingsAdapter = StandingsRecyclerAdapter(
                    data.standings[0].rows,
                    !isKnockout
                )
                binding.rvStandings.adapter = standingsAdapter
                // The RecyclerView outlives this call. Checking the decoration count keeps
                // repeated loads from stacking extra dividers.
                if (binding.rvStandings.itemDecorationCount == 0) {
                    val dividerItemDecoration =
                        DividerItemDecoration(context, RecyclerView.VERTICAL)
                    binding.rvStandings.addItemDecoration(dividerItemDecoration)
                }
            } else {
                // In tournament mode, every group goes to one adapter and no divider is added.
                horizontalPadding4 = 22.getPx()
                val tournamentStandingsAdapter =
                    TournamentStandingsRecyclerAdapter(data.standings)
                binding.rvStandings.adapter = tournamentStandingsAdapter
            }

            // The padding is set as left, top, right, bottom. For a league the values are 0,
            // 2.getPx(), 4.getPx() and 4.getPx(), where the bottom is twice the top.
            binding.llStandingsContainerHeader.setPadding(
                0,
                verticalPadding2,
                horizontalPadding4,
                verticalPadding2 * 2
            )
            binding.llStandingsContainer.visibility = View.VISIBLE
            // New data always starts at the top of the list, even after a swipe refresh.
            binding.rvStandings.scrollToPosition(0)

            //Check if we have live scores
            val scoreRowList: SSStandingRow? =
                data.standings.flatMap { it.rows }.firstOrNull { s -> s.liveMatchWinnerCodeColumn != null }
            // INVISIBLE keeps the header's space in the layout, so the columns do not shift when
            // live data appears.
            binding.llStandingsContainerHeaderLive.visibility =
                if (scoreRowList != null) View.VISIBLE else View.INVISIBLE

            val sharedPref = Prefs
            // The flag is saved only in the guide listener. Until that listener runs, each
            // successful load can show the guide again.
            if (!sharedPref.getBoolean(context, PrefsKey.IsShowcaseTeamDetailsInStandingsFragmentShown)) {
                GuideView.Builder(context)
                    .setTitle(getString(R.string.showcase_team_details_title))
                    .setContentText(getString(R.string.showcase_team_details_standings_content_text))
                    .setTargetView(binding.rvStandings)
                    .setDismissType(DismissType.anywhere)
                    .setGravity(Gravity.center)
                    .setGuideListener {
                        sharedPref.put(
                            context,
                            PrefsKey.IsShowcaseTeamDetailsInStandingsFragmentShown,
                            true
                        )
                    }
                    .build()
                    .show()
            }

        }
    }

    companion object {
        const val FRAGMENT_TAG = "league-standings-fragment"

        /**
         * These keys are shared by the arguments bundle and the saved instance state.
         */
        const val SS_UNIQUE_TOURNAMENT_ID = "ss-unique-tournament-id"
        const val SS_SEASON_ID = "ss-season-id"
        const val IS_TOURNAMENT = "is-tournament"

        /**
         * This builds the arguments bundle that onCreateView reads. Its defaults match the field
         * defaults.
         */
        fun getInstance(
            uniqueTournamentId: Int = 52,
            seasonId: Int = 0,
            isTournament: Boolean = false
        ): StandingsFragment {
            // A new fragment is created for every call, so each one keeps its own arguments.
            val fragment = StandingsFragment()
            val bundle = Bundle().apply {
                putInt(SS_UNIQUE_TOURNAMENT_ID, uniqueTournamentId)
                putInt(SS_SEASON_ID, seasonId)
                putBoolean(IS_TOURNAMENT, isTournament)
            }
            fragment.arguments = bundle
            return fragment
        }

    }
}
