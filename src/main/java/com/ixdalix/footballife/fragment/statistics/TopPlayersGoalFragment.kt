/*
 * Shows one ranked player list, chosen from a shared top-players response, in a RecyclerView.
 * getInstance stores a statistics type and a maximum player count in the arguments. onCreateView
 * reads them back, and onSaveInstanceState with onViewStateRestored carries them across
 * recreation. onViewCreated observes an activity-scoped view model: Success goes to setAdapter,
 * which picks and trims the list, while Error and Loading go to showError and showLoading. These
 * three methods keep only one of the list, error view or progress bar visible at a time.
 */
package com.ixdalix.footballife.fragment.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.StatisticsPlayerRecyclerAdapter
import com.ixdalix.footballife.databinding.FragmentStatisticsBinding
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayer
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.SSTopPlayerStatisticsType
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModel
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModelProviderFactory

class TopPlayersGoalFragment : Fragment() {

    private lateinit var binding: FragmentStatisticsBinding
    val TAG = "TopPlayersGoalFragment"
    private lateinit var topPlayersViewModel: TopPlayersViewModel
    /**
     * Stays null until read from the arguments or saved state; while null, setAdapter shows the
     * error view instead of a list.
     */
    private var topPlayerStatisticsType: SSTopPlayerStatisticsType? = null
    /**
     * Caps how many players are shown. Bundle.getInt returns 0 when the key is absent, which would
     * trim every list to nothing and lead to the error view.
     */
    private var statsMaxPlayerCount = Int.MAX_VALUE

    companion object {
        const val TOP_PLAYER_STATISTICS_TYPE = "top-player-statistics-type"
        const val MAX_PLAYER_COUNT = "max-player-count"
        const val FRAGMENT_TAG = "top-players-fragment"

        fun getInstance(
            topPlayerStatisticsType: SSTopPlayerStatisticsType,
            statsMaxPlayerCount: Int
        ): TopPlayersGoalFragment {
            // A new fragment object is returned on every call, so each caller keeps its own
            // arguments.
            val fragment = TopPlayersGoalFragment()
            val bundle = Bundle()
            // The enum goes in as a Serializable, so readers must cast it back to
            // SSTopPlayerStatisticsType.
            bundle.putSerializable(TOP_PLAYER_STATISTICS_TYPE, topPlayerStatisticsType)
            bundle.putInt(MAX_PLAYER_COUNT, statsMaxPlayerCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Saves the current type and count so they survive recreation even if they were changed after
     * the arguments were read.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(TOP_PLAYER_STATISTICS_TYPE, topPlayerStatisticsType)
        outState.putInt(MAX_PLAYER_COUNT, statsMaxPlayerCount)
    }

    /**
     * Runs after onViewCreated but before the fragment starts, so restored values are in place
     * before the observer gets its first value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            val statisticsType = savedInstanceState.getSerializable(TOP_PLAYER_STATISTICS_TYPE)
            if (statisticsType != null)
                // Only a non-null value replaces the field, so a missing key keeps the value read
                // from the arguments.
                topPlayerStatisticsType = statisticsType as SSTopPlayerStatisticsType
            statsMaxPlayerCount = savedInstanceState.getInt(MAX_PLAYER_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated, because every view toggle goes through it.
        binding = FragmentStatisticsBinding.inflate(layoutInflater, container, false)
        val arguments = this.arguments
        if (arguments != null) {
            val statisticsType = arguments.getSerializable(TOP_PLAYER_STATISTICS_TYPE)
            if (statisticsType != null)
                topPlayerStatisticsType = statisticsType as SSTopPlayerStatisticsType
            statsMaxPlayerCount = arguments.getInt(MAX_PLAYER_COUNT)
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application =
            requireActivity().application
        val viewModelProviderFactory: TopPlayersViewModelProviderFactory =
            TopPlayersViewModelProviderFactory(
                application,
                SSRepository
            )
        // The view model is scoped to the activity, so fragments in the same activity share one
        // response and each picks its own list by type.
        topPlayersViewModel = ViewModelProvider(
            requireActivity(),
            viewModelProviderFactory
        )[TopPlayersViewModel::class.java]

        topPlayersViewModel.topPlayersResponse.observe(
            viewLifecycleOwner,
            Observer { resource ->
                when (resource) {
                    is Resource.Success -> {
                        setAdapter(resource.data)
                    }
                    is Resource.Error -> {
                        showError(resource.message)
                    }
                    is Resource.Loading -> {
                        showLoading(true)
                    }
                }
            })

    }

    private fun setAdapter(topPlayersResponse: SSTopPlayersResponse?) {
        // A missing type or a missing topPlayers block both lead to the default error message, not
        // a crash.
        if (topPlayerStatisticsType == null || topPlayersResponse?.topPlayers == null) {
            showError()
            return
        }
        val topPlayers = topPlayersResponse.topPlayers!!

        // The when is exhaustive over the four enum values, so adding a type requires a new branch
        // here.
        val playerStatsList = when (topPlayerStatisticsType!!) {
            SSTopPlayerStatisticsType.GOALS -> {
                topPlayers.goals
            }
            SSTopPlayerStatisticsType.ASSISTS -> {
                topPlayers.assists
            }
            SSTopPlayerStatisticsType.YELLOW_CARDS -> {
                topPlayers.yellowCards
            }
            SSTopPlayerStatisticsType.RED_CARDS -> {
                topPlayers.redCards
            }
        }

        val topStatsPlayerList = ArrayList<SSTopPlayer>()
        playerStatsList?.let {
            // take keeps at most statsMaxPlayerCount entries from the front: with 20 players and a
            // count of 10, the first 10 are shown. A count larger than the list keeps every entry.
            topStatsPlayerList.addAll(playerStatsList.take(statsMaxPlayerCount))
        }

        if (topStatsPlayerList.isNotEmpty()) {
            // If the fragment is detached there is no context, and nothing is drawn.
            context?.let { ctx ->
                binding.run {
                    val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                    rvSeasonStatisticsList.layoutManager = layoutManager
                    val adapter = StatisticsPlayerRecyclerAdapter(topStatsPlayerList, topPlayerStatisticsType!!)
                    rvSeasonStatisticsList.adapter = adapter
                    // Success can arrive more than once, and this check stops dividers from piling
                    // up on the same RecyclerView.
                    if (rvSeasonStatisticsList.itemDecorationCount == 0) {
                        val itemDecoration =
                            DividerItemDecoration(
                                ctx,
                                DividerItemDecoration.VERTICAL
                            )
                        rvSeasonStatisticsList.addItemDecoration(itemDecoration)
                    }
                    // Brings a new list back to its first rank instead of keeping the old scroll
                    // offset.
                    rvSeasonStatisticsList.scrollToPosition(0)
                    rvSeasonStatisticsList.visibility = View.VISIBLE
                    evSeasonStatisticsError.visibility = View.GONE
                    pbSeasonStatisticsLoading.visibility = View.GONE
                }
            }
        } else {
            showError()
            return
        }
    }

    private fun showError(message: UiText? = null) {
        binding.run {
            pbSeasonStatisticsLoading.visibility = View.GONE
            // A given UiText is resolved with the fragment's context; when no message is given or
            // no context is attached, the default error string resource is used.
            evSeasonStatisticsError.setError(
                message = message?.let { msg -> context?.let { msg.asString(it) } }
                    ?: getString(R.string.oyuncu_istatistikleri_yuklenemedi)
            )
            evSeasonStatisticsError.visibility = View.VISIBLE
            rvSeasonStatisticsList.visibility = View.GONE
        }
    }

    /**
     * Called only with true here, so it always hides the list and error view and shows the
     * progress bar.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.run {
            evSeasonStatisticsError.visibility = View.GONE
            rvSeasonStatisticsList.visibility = View.GONE
            pbSeasonStatisticsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

}
