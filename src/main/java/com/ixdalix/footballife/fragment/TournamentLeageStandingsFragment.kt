/*
 * Shows a football league or tournament standings table with Total, Home and Away chips. Its path
 * runs in this order: onAttach reads the getInstance arguments, then onViewCreated builds a
 * fragment-scoped StandingsViewModel and observes its standings map, then onResume wires the chips
 * and pull to refresh. A chip tap goes through standingsTypeChanged, which asks the view model to
 * load that type. The observer picks the map entry for the current type and switches the views
 * between loading, error and the table. setStandingsListAdapter draws the table and keeps the last
 * response in mData, which onStop clears along with the selected type.
 */
package com.ixdalix.footballife.fragment

import android.content.Context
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
import com.ixdalix.footballife.adapter.recycler.StandingsRecyclerAdapter
import com.ixdalix.footballife.adapter.recycler.TournamentStandingsRecyclerAdapter
import com.ixdalix.footballife.databinding.FragmentStandingsBinding
import com.ixdalix.footballife.dto.ss.standings.SSStandingRow
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.StandingsType
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.standings.StandingsViewModel
import com.ixdalix.footballife.viewmodel.standings.StandingsViewModelProviderFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

class TournamentLeageStandingsFragment : Fragment() {

    val TAG = TournamentLeageStandingsFragment::class.java.simpleName
    private lateinit var binding: FragmentStandingsBinding
    private var isTournament = false
    private var isRoundedBackgroundEnabled = false
    private lateinit var standingsViewModel: StandingsViewModel
    /**
     * Matches the getInstance default and is replaced in onAttach whenever arguments exist;
     * arguments without this key give 0, because Bundle.getInt defaults to 0.
     */
    private var ssUniqueTournamentId = 52
    private var ssSeasonId = 0
    /**
     * Last response drawn by setStandingsListAdapter; onViewCreated redraws it at once when
     * non-null, and onStop sets it back to null.
     */
    private var mData: SSStandingsResponse? = null
    /**
     * Current chip selection, also used as the key into the view model's map; onStop resets it so
     * a restarted fragment shows the total table.
     */
    private var standingsType: StandingsType = StandingsType.TOTAL



    companion object {
        @JvmStatic
        fun getInstance(uniqueTournamentId: Int = 52, seasonId: Int = 0, isTournament: Boolean = false, isRoundedBackgroundEnabled: Boolean = false) = TournamentLeageStandingsFragment().apply {
            arguments = Bundle().apply {
                putInt(SS_UNIQUE_TOURNAMENT_ID, uniqueTournamentId)
                putInt(SS_SEASON_ID, seasonId)
                putBoolean(IS_TOURNAMENT, isTournament)
                putBoolean(IS_ROUNDED_BACKGROUND_ENABLED, isRoundedBackgroundEnabled)
            }
        }

        const val SS_UNIQUE_TOURNAMENT_ID = "ss-unique-tournament-id"
        const val SS_SEASON_ID = "ss-season-id"
        const val IS_TOURNAMENT = "is-tournament"
        const val IS_ROUNDED_BACKGROUND_ENABLED = "is-rounded-background-enabled"

        const val FRAGMENT_TAG = "league-standings-fragment"
    }

    /**
     * Saves the same four values under the argument keys, so one set of keys serves both sources.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SS_UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
        outState.putInt(SS_SEASON_ID, ssSeasonId)
        outState.putBoolean(IS_TOURNAMENT, isTournament)
        outState.putBoolean(IS_ROUNDED_BACKGROUND_ENABLED, isRoundedBackgroundEnabled)
    }

    /**
     * In the fragment lifecycle this runs after onViewCreated, so the view model was already built
     * from argument values; restored values only reach later analytics and adapter choices.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            ssUniqueTournamentId = savedInstanceState.getInt(SS_UNIQUE_TOURNAMENT_ID)
            ssSeasonId = savedInstanceState.getInt(SS_SEASON_ID)
            isTournament = savedInstanceState.getBoolean(IS_TOURNAMENT)
            isRoundedBackgroundEnabled =
                savedInstanceState.getBoolean(IS_ROUNDED_BACKGROUND_ENABLED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentStandingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments at all, the field defaults stay in place.
        arguments?.let {
            ssUniqueTournamentId = it.getInt(SS_UNIQUE_TOURNAMENT_ID)
            ssSeasonId = it.getInt(SS_SEASON_ID)
            isTournament = it.getBoolean(IS_TOURNAMENT)
            isRoundedBackgroundEnabled = it.getBoolean(IS_ROUNDED_BACKGROUND_ENABLED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cached table is drawn before the observer is attached, so a kept response shows
        // while a new load is pending.
        activity?.let {
            mData?.let {
                setStandingsListAdapter(it)
            }
            initViewModel()
        }
    }

    private fun initViewModel() {
        // The factory receives the ids and the initial type; scoping to this fragment lets the
        // same view model outlive a configuration change.
        val standingsViewModelProviderFactory = StandingsViewModelProviderFactory(
            requireActivity().application,
            SSRepository,
            ssUniqueTournamentId,
            ssSeasonId,
            standingsType
        )
        standingsViewModel = ViewModelProvider(
            this,
            standingsViewModelProviderFactory
        )[StandingsViewModel::class.java]

        // The observer follows the view's lifecycle and reads only the entry for the current type,
        // so a map update for another type redraws that type's entry only if its key matches.
        standingsViewModel.standingsMapLive.observe(viewLifecycleOwner) { data ->
            data[standingsViewModel.getKey(standingsType)]?.let {
                when (it) {
                    is Resource.Loading -> {
                        binding.tvStandingsMessage.visibility = View.GONE
                        binding.pbStandingsLoading.visibility = View.VISIBLE
                        binding.llStandingsContainer.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        // The container is made visible inside setStandingsListAdapter, not here.
                        binding.tvStandingsMessage.visibility = View.GONE
                        binding.pbStandingsLoading.visibility = View.GONE
                        binding.srlStandings.isRefreshing = false
                        setStandingsListAdapter(it.data!!)
                    }

                    is Resource.Error -> {
                        binding.pbStandingsLoading.visibility = View.GONE
                        binding.llStandingsContainer.visibility = View.GONE
                        binding.srlStandings.isRefreshing = false
                        // A null message leaves the message view hidden, so an error without text
                        // shows an empty screen.
                        it.message?.let { value ->
                            binding.tvStandingsMessage.visibility = View.VISIBLE
                            binding.tvStandingsMessage.text = value.asString(requireActivity().application.applicationContext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaving the screen drops the cache and the selection, so onResume later loads TOTAL again.
     */
    override fun onStop() {
        super.onStop()
        mData = null
        standingsType = StandingsType.TOTAL
    }

    override fun onResume() {
        super.onResume()
        // Listeners are set again on every resume, replacing earlier ones, and the call below
        // reloads and repaints the current type.
        binding.bStandingsHome.setOnClickListener { standingsTypeChanged(StandingsType.HOME) }
        binding.bStandingsTotal.setOnClickListener { standingsTypeChanged(StandingsType.TOTAL) }
        binding.bStandingsAway.setOnClickListener { standingsTypeChanged(StandingsType.AWAY) }
        standingsTypeChanged(standingsType)

        binding.srlStandings.setColorSchemeResources(R.color.primarySoftColor, R.color.secondarySoftColor)
        // A pull to refresh reloads the current type as a refresh, so a stored result is not reused.
        binding.srlStandings.setOnRefreshListener {
            standingsViewModel.loadStandings(standingsType, isRefreshing = true)
        }
    }

    /**
     * The field is assigned before loadStandings so the observer's getKey lookup already uses the
     * new type when the result arrives.
     */
    private fun standingsTypeChanged(standingsType: StandingsType) {
        this.standingsType = standingsType
        standingsViewModel.loadStandings(standingsType)

        // All three chips are reset first, so exactly one ends up highlighted by the exhaustive
        // when below.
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

            StandingsType.AWAY -> {
                binding.bStandingsAway.setTextColor(resources.getColor(R.color.white))
                binding.bStandingsAway.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }

            StandingsType.HOME -> {
                binding.bStandingsHome.setTextColor(resources.getColor(R.color.white))
                binding.bStandingsHome.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
        }

        // Share analytics for league standings selected types
        val analytics = Firebase.analytics
        // One event is logged per call, including the one made from each onResume, not only on
        // user taps.
        analytics.logEvent("tournament_standings", Bundle().apply {
            putString("standings_type", standingsType.value)
            putInt("ss_unique_tournament_id", ssUniqueTournamentId)
            putBoolean("is_tournament", isTournament)
        })
    }

    private fun setStandingsListAdapter(standings: SSStandingsResponse) {
        // Stored so onViewCreated can redraw without waiting for the view model.
        mData = standings
        context?.let {
            binding.rvStandings.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            // The header's bottom padding is twice its top padding; the end padding is getPx(4)
            // for a league and getPx(22) for a tournament.
            val headersPaddingVertical = getPx(2)
            var headersPaddingEnd = getPx(4)
            if (!isTournament) {
                // League mode shows only the first group's rows, so the response must hold at
                // least one group.
                binding.rvStandings.adapter =
                    StandingsRecyclerAdapter(standings.standings[0].rows, isRoundedBackgroundEnabled)
                // The count check adds the divider once, so repeated loads do not stack dividers.
                if (binding.rvStandings.itemDecorationCount == 0) {
                    val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                    binding.rvStandings.addItemDecoration(decoration)
                }
            } else {
                headersPaddingEnd = getPx(22)
                // Tournament mode passes every group to the grouped adapter.
                binding.rvStandings.adapter = TournamentStandingsRecyclerAdapter(standings.standings)
            }
            binding.llStandingsContainerHeader.setPadding(0, headersPaddingVertical, headersPaddingEnd, 2 * headersPaddingVertical)
            binding.llStandingsContainer.visibility = View.VISIBLE
            binding.rvStandings.scrollToPosition(0)

            // Rows of all groups are flattened so the live column header appears if any single row
            // in any group has a live value.
            val rows = arrayListOf<SSStandingRow>()
            standings.standings.forEach { standing -> rows.addAll(standing.rows) }
            val showLiveColumn = rows.firstOrNull { row -> row.liveMatchWinnerCodeColumn != null }
            // INVISIBLE keeps the header's layout space even when no row is live.
            binding.llStandingsContainerHeaderLive.visibility = if (showLiveColumn == null) View.INVISIBLE else View.VISIBLE

            // The guide appears on each table draw until its listener stores true, which happens
            // when the user taps anywhere to dismiss it.
            if (Prefs.getBoolean(it, PrefsKey.IsShowcaseTeamDetailsInStandingsFragmentShown) == false) {
                val builder = GuideView.Builder(it)
                    .setTitle(getString(R.string.showcase_team_details_title))
                    .setContentText(getString(R.string.showcase_team_details_standings_content_text))
                builder
                    .setTargetView(binding.rvStandings)
                    .setDismissType(DismissType.anywhere)
                    .setGravity(Gravity.center)
                val guideView = builder.setGuideListener { _ ->
                    Prefs.put(it, PrefsKey.IsShowcaseTeamDetailsInStandingsFragmentShown, true)
                    }
                        .build()
                guideView.show()
            }
        }
    }
}
