/*
 * Shows one category of top-player statistics (goals, assists, yellow cards or red cards) as a
 * list, capped at a maximum count. getInstance puts the type and count into the arguments bundle,
 * onCreateView reads them back, and onSaveInstanceState and onViewStateRestored carry them across
 * recreation. onViewCreated gets a TopPlayersViewModel and observes its response, switching the
 * screen among a progress bar, an error view and the list. setAdapter picks the list for the
 * chosen type, trims it and binds it, and falls back to showError whenever data is missing or
 * empty.
 */
package com.ixdalix.footballife.fragment.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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

class TopPlayersAssistsFragment : Fragment() {

    val TAG = "TopPlayersAssistsFragment"

    private lateinit var binding: FragmentStatisticsBinding

    private lateinit var topPlayersViewModel: TopPlayersViewModel

    private var topPlayerStatisticsType: SSTopPlayerStatisticsType? = null

    /**
     * Int.MAX_VALUE makes take() keep the whole list when no count was read. If arguments exist
     * but lack the count key, getInt returns 0, so take(0) yields an empty list and the error view
     * is shown.
     */
    private var statsMaxPlayerCount: Int = Int.MAX_VALUE


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(TOP_PLAYER_STATISTICS_TYPE, this.topPlayerStatisticsType)
        outState.putInt(MAX_PLAYER_COUNT, this.statsMaxPlayerCount)
    }

    /**
     * This runs after onCreateView, so values saved here replace the ones just read from the
     * arguments bundle.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            savedInstanceState.getSerializable(TOP_PLAYER_STATISTICS_TYPE)?.let {
                this.topPlayerStatisticsType = it as SSTopPlayerStatisticsType
            }
            // getInt gives 0 when the key is missing, which empties the displayed list.
            this.statsMaxPlayerCount = savedInstanceState.getInt(MAX_PLAYER_COUNT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentStatisticsBinding.inflate(layoutInflater, container, false)

        arguments?.let {

            (it.getSerializable(TOP_PLAYER_STATISTICS_TYPE) as SSTopPlayerStatisticsType?)?.let { statisticsType ->
                this.topPlayerStatisticsType = statisticsType
            }

            this.statsMaxPlayerCount = it.getInt(MAX_PLAYER_COUNT)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topPlayersViewModelProviderFactory = TopPlayersViewModelProviderFactory(requireActivity().application, SSRepository)
        // Scoping to requireActivity() lets fragments of the same activity share one
        // TopPlayersViewModel and one response. The factory is only used when no instance exists
        // yet.
        topPlayersViewModel = ViewModelProvider(requireActivity(), topPlayersViewModelProviderFactory).get(TopPlayersViewModel::class.java)

        // Each Resource subclass maps to one of the three view states. Every new emission rebuilds
        // the list from scratch.
        topPlayersViewModel.topPlayersResponse.observe(viewLifecycleOwner, { response ->

            when(response){
                is Resource.Error -> showError(response.message)
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> setAdapter(response.data)
            }
        })
    }

    private fun setAdapter(topPlayersResponse: SSTopPlayersResponse?) {

        val statisticsType = this.topPlayerStatisticsType
        val topPlayers = topPlayersResponse?.topPlayers
        // A missing type or a response without topPlayers shows the default error message, because
        // showError is called with no argument.
        if (statisticsType == null || topPlayers == null)
            showError()
        else {

            // The when covers every enum constant, so it needs no else branch. The chosen list
            // itself may still be null.
            val topPlayersList = when(statisticsType) {
                SSTopPlayerStatisticsType.GOALS -> topPlayers.goals
                SSTopPlayerStatisticsType.ASSISTS -> topPlayers.assists
                SSTopPlayerStatisticsType.YELLOW_CARDS -> topPlayers.yellowCards
                SSTopPlayerStatisticsType.RED_CARDS -> topPlayers.redCards
            }

            val playersList = ArrayList<SSTopPlayer>()
            // take() keeps the first statsMaxPlayerCount entries. For example, 25 assist entries
            // with a count of 10 show the first 10. A null list leaves playersList empty.
            topPlayersList?.let { playersList.addAll(it.take(statsMaxPlayerCount)) }

            if(playersList.isNotEmpty()) {

                // When the fragment has no context, none of the views change, so the loading state
                // stays as it was.
                context?.let { ctx ->

                    binding.rvSeasonStatisticsList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                    val adapter = StatisticsPlayerRecyclerAdapter(playersList, statisticsType)
                    binding.rvSeasonStatisticsList.adapter = adapter

                    // Add divider
                    if (binding.rvSeasonStatisticsList.itemDecorationCount == 0) {
                        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
                        binding.rvSeasonStatisticsList.addItemDecoration(dividerItemDecoration)
                    }

                    // Jumps back to the top, so a fresh list does not open at the previous scroll
                    // position.
                    binding.rvSeasonStatisticsList.scrollToPosition(0)
                    binding.rvSeasonStatisticsList.visibility = View.VISIBLE
                    binding.evSeasonStatisticsError.visibility = View.GONE
                    binding.pbSeasonStatisticsLoading.visibility = View.GONE
                }
            } else showError()
        }
    }

    private fun showError(message: UiText? = null) {
        binding.pbSeasonStatisticsLoading.visibility = View.GONE

        // A message is turned into text only when a context exists. Otherwise the fixed string
        // resource is used.
        val errorMessage = message?.let { context?.let { it -> message.asString(it) } } ?: getString(R.string.oyuncu_istatistikleri_yuklenemedi)
        binding.evSeasonStatisticsError.setError(errorMessage)
        binding.evSeasonStatisticsError.visibility = View.VISIBLE

        binding.rvSeasonStatisticsList.visibility = View.GONE
    }

    /**
     * Passing false hides all three views.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.evSeasonStatisticsError.visibility = View.GONE
        binding.rvSeasonStatisticsList.visibility = View.GONE
        binding.pbSeasonStatisticsLoading.visibility = if(isLoading)  View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * These keys are shared by the arguments bundle and the saved instance state, so both
         * paths read the same names.
         */
        const val TOP_PLAYER_STATISTICS_TYPE = "top-player-statistics-type"
        const val FRAGMENT_TAG = "top-players-fragment"
        const val MAX_PLAYER_COUNT = "max-player-count"

        fun getInstance(topPlayerStatisticsType: SSTopPlayerStatisticsType, statsMaxPlayerCount: Int) : TopPlayersAssistsFragment {

            // Returns a new object on each call, with an arguments bundle holding the type and
            // count.
            val fragment = TopPlayersAssistsFragment()

            // The enum is stored with putSerializable because enum constants are Serializable. It
            // is read back with getSerializable and a cast.
            Bundle().let { bundle ->
                bundle.putSerializable(TOP_PLAYER_STATISTICS_TYPE, topPlayerStatisticsType)
                bundle.putInt(MAX_PLAYER_COUNT, statsMaxPlayerCount)
                fragment.arguments = bundle
            }

            return fragment
        }
    }
}
