/*
 * Shows a card that ranks players by yellow or red cards, fed by a TopPlayersViewModel that is
 * scoped to the activity. The observer routes Loading, Success and Error resources to the progress
 * bar, the list or the error view. A successful response is kept in mTopPlayers. Both new data and
 * chip clicks then go through setAdapter, which rebuilds the list for the active type, cut to
 * statsMaxPlayerCount. The cap comes in through getInstance arguments and is also written to saved
 * state under the same key.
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
import com.ixdalix.footballife.databinding.FragmentStatisticsCardsBinding
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayer
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersData
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.SSTopPlayerStatisticsType
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModel
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModelProviderFactory

class TopPlayersCardFragment : Fragment() {

    private lateinit var binding: FragmentStatisticsCardsBinding

    val TAG = "TopPlayersFragment"

    companion object {
        const val FRAGMENT_TAG = "top-players-card-fragment"
        const val MAX_PLAYER_COUNT = "max-player-count"

        /**
         * A new fragment object is created for every call, so each one keeps its own arguments.
         */
        fun getInstance(statsMaxPlayerCount: Int): TopPlayersCardFragment {
            val fragment = TopPlayersCardFragment()
            val bundle = Bundle()
            bundle.putInt(MAX_PLAYER_COUNT, statsMaxPlayerCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is the type shown before any chip is clicked, and setAdapter reads it on every rebuild.
     */
    private var activeTopPlayerStatisticsType  : SSTopPlayerStatisticsType = SSTopPlayerStatisticsType.YELLOW_CARDS
    /**
     * Stays null until the first usable response arrives, and while it is null setAdapter changes
     * nothing.
     */
    private var mTopPlayers                    : SSTopPlayersData?          = null
    /**
     * Int.MAX_VALUE makes take return the whole list when no cap has been read.
     */
    private var statsMaxPlayerCount            : Int                        = Int.MAX_VALUE

    private lateinit var topPlayersViewModel   : TopPlayersViewModel

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(MAX_PLAYER_COUNT, statsMaxPlayerCount)
    }

    /**
     * This runs after onCreateView, so on recreation the saved value overwrites the one just read
     * from the arguments.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            statsMaxPlayerCount = savedInstanceState.getInt(MAX_PLAYER_COUNT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStatisticsCardsBinding.inflate(layoutInflater, container, false)
        val extras = arguments
        if (extras != null) {
            // getInt yields 0 when the key is absent, and take(0) then gives an empty list, which
            // setAdapter shows as an error.
            statsMaxPlayerCount = extras.getInt(MAX_PLAYER_COUNT)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         *  View Model
         */
        val topPlayersViewModelProviderFactory = TopPlayersViewModelProviderFactory(requireActivity().application, SSRepository)
        // Activity scope means the instance is shared with other fragments of the same activity
        // and outlives this view; the factory is used only when no instance exists yet.
        topPlayersViewModel = ViewModelProvider(requireActivity(), topPlayersViewModelProviderFactory)[TopPlayersViewModel::class.java]

        // Tied to the view lifecycle, so updates stop when the view is destroyed, and a new view
        // gets the latest value again and re-renders it.
        topPlayersViewModel.topPlayersResponse.observe(viewLifecycleOwner) { topPlayersResponse ->
            when (topPlayersResponse) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> loadTopPlayersResponse(topPlayersResponse.data)
                is Resource.Error   -> showError(topPlayersResponse.message)
            }
        }

        binding.bSeasonStatisticsCardsYellow.setOnClickListener { statisticsTypeChanged(SSTopPlayerStatisticsType.YELLOW_CARDS) }
        binding.bSeasonStatisticsCardsRed   .setOnClickListener { statisticsTypeChanged(SSTopPlayerStatisticsType.RED_CARDS) }
    }

    private fun statisticsTypeChanged(statisticsType: SSTopPlayerStatisticsType) {
        activeTopPlayerStatisticsType = statisticsType
        // Both chips are reset first so that only the chosen one ends up highlighted; any other
        // enum value leaves both in the default style.
        binding.bSeasonStatisticsCardsYellow.setTextColor(resources.getColor(R.color.text_color))
        binding.bSeasonStatisticsCardsYellow.setBackgroundResource(R.drawable.chip_button_background_default_selector)
        binding.bSeasonStatisticsCardsRed.setTextColor(resources.getColor(R.color.text_color))
        binding.bSeasonStatisticsCardsRed.setBackgroundResource(R.drawable.chip_button_background_default_selector)
        when(statisticsType) {
            SSTopPlayerStatisticsType.YELLOW_CARDS -> {
                binding.bSeasonStatisticsCardsYellow.setTextColor(resources.getColor(R.color.white))
                binding.bSeasonStatisticsCardsYellow.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
            SSTopPlayerStatisticsType.RED_CARDS -> {
                binding.bSeasonStatisticsCardsRed.setTextColor(resources.getColor(R.color.white))
                binding.bSeasonStatisticsCardsRed.setBackgroundResource(R.drawable.chip_button_background_active_selector)
            }
            else -> {}
        }
        // Rebuilds from the stored data without making a new request.
        setAdapter()
    }

    private fun loadTopPlayersResponse(topPlayersResponse: SSTopPlayersResponse?) {
        // A null response or missing topPlayers shows the default message, and any earlier
        // mTopPlayers is kept.
        if (topPlayersResponse?.topPlayers == null) {
            showError()
            return
        }
        mTopPlayers = topPlayersResponse.topPlayers!!
        setAdapter()
    }

    private fun setAdapter() {
        mTopPlayers?.let { topPlayers ->
            val stats = if (activeTopPlayerStatisticsType == SSTopPlayerStatisticsType.YELLOW_CARDS) topPlayers.yellowCards else topPlayers.redCards
            val topCardPlayers = ArrayList<SSTopPlayer>()
            // For example, 12 players with a cap of 5 keep the first 5, while null stats leave the
            // list empty and lead to the error view.
            stats?.take(statsMaxPlayerCount)?.let { topCardPlayers.addAll(it) }
            if (topCardPlayers.isEmpty()) {
                showError()
                return
            }
            // If the fragment has no context, nothing is changed, so the loading or error view
            // stays as it was.
            context?.let { ctx ->
                binding.rvSeasonStatisticsCardsList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                binding.rvSeasonStatisticsCardsList.adapter = StatisticsPlayerRecyclerAdapter(topCardPlayers, activeTopPlayerStatisticsType)
                // The check stops a further divider from stacking up on each rebuild, because the
                // RecyclerView itself is reused.
                if (binding.rvSeasonStatisticsCardsList.itemDecorationCount == 0)
                    binding.rvSeasonStatisticsCardsList.addItemDecoration(DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL))
                // A new adapter replaces the old one, so the list is scrolled back to the first
                // player.
                binding.rvSeasonStatisticsCardsList.scrollToPosition(0)
                binding.rvSeasonStatisticsCardsList.visibility = View.VISIBLE
                binding.evSeasonStatisticsCardsError.visibility = View.GONE
                binding.pbSeasonStatisticsCardsLoading.visibility = View.GONE
            }
        }
    }

    private fun showError(message: UiText? = null) {
        binding.pbSeasonStatisticsCardsLoading.visibility = View.GONE
        // The default text is replaced by the given message only when a message is passed and a
        // context is available.
        var msg = getString(R.string.oyuncu_istatistikleri_yuklenemedi)
        if (message != null) {
            context?.let { ctx -> msg = message.asString(ctx) }
        }
        binding.evSeasonStatisticsCardsError.setError(msg)
        binding.evSeasonStatisticsCardsError.visibility = View.VISIBLE
        binding.rvSeasonStatisticsCardsList.visibility = View.GONE
    }

    private fun showLoading(isLoading: Boolean) {
        binding.evSeasonStatisticsCardsError.visibility = View.GONE
        binding.rvSeasonStatisticsCardsList.visibility = View.GONE
        // Calling this with false hides all three views.
        binding.pbSeasonStatisticsCardsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
