/*
 * Shows a list of statistics for one tournament season. The fragment reads the tournament and
 * season ids from its arguments, asks a SeasonInfoViewModel to load them, and observes the
 * resulting Resource stream. Each state turns on exactly one of three views: the progress bar, the
 * error view, or the RecyclerView, and turns off the other two. The ids travel from the Bundle
 * built in getInstance into fields in onCreateView, are written out in onSaveInstanceState and
 * read back in onViewStateRestored. The companion object keeps one shared instance, which
 * onDestroy clears.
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
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.StatisticsSeasonRecyclerAdapter
import com.ixdalix.footballife.databinding.FragmentStatisticsBinding
import com.ixdalix.footballife.dto.ss.season.SSSeasonInfoResponse
import com.ixdalix.footballife.dto.ss.statistics.SSSeasonInfoItem
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.statistics.SeasonInfoViewModel
import com.ixdalix.footballife.viewmodel.statistics.SeasonInfoViewModelProviderFactory

class SeasonInfoFragment : Fragment() {

    val TAG = "SeasonInfoFragment"

    /**
     * Both ids stay 0 until onCreateView reads the arguments. Bundle.getInt also returns 0 for a
     * missing key, so a fragment without arguments requests tournament 0, season 0.
     */
    private var ssUniqueTournamentId = 0
    private var ssSeasonId = 0

    /**
     * Assigned in onCreateView. setAdapter, showError and showLoading touch it, so they may run
     * only after the view exists.
     */
    private lateinit var binding: FragmentStatisticsBinding

    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), so the same ViewModel is returned
     * across configuration changes of this fragment.
     */
    private lateinit var seasonInfoViewModel: SeasonInfoViewModel
    //------------------------------------------------------------------------------------------
    // Singleton
    //------------------------------------------------------------------------------------------

    companion object {
        /**
         * Shared by every getInstance caller. It stays non-null until the fragment it points to
         * reaches onDestroy.
         */
        private var instance: SeasonInfoFragment? = null
        const val FRAGMENT_TAG = "season-info-fragment"
        const val SS_UNIQUE_TOURNAMENT_ID = "ss-unique-tournament-id"
        const val SS_SEASON_ID = "ss-season-id"

        /**
         * Reuses one shared fragment until it is destroyed and replaces its arguments each time, so the
         * last tournament and season passed win. Setting arguments works only while that fragment
         * is not yet added to a manager, since Fragment.setArguments throws once the state is
         * saved.
         */
        fun getInstance(ssUniqueTournamentId: Int, ssSeasonId: Int) = let {
            if (instance == null) instance = SeasonInfoFragment()
            val args = Bundle().apply {
                putInt(SS_UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
                putInt(SS_SEASON_ID, ssSeasonId)
            }
            instance!!.arguments = args
            instance!!
        }
    }

    //------------------------------------------------------------------------------------------
    // Fragment Lifecycle
    //------------------------------------------------------------------------------------------

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SS_UNIQUE_TOURNAMENT_ID, ssUniqueTournamentId)
        outState.putInt(SS_SEASON_ID, ssSeasonId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only when it still points here. Destroying some other
        // SeasonInfoFragment, such as one the system recreated, leaves the current shared instance
        // in place.
        if (instance === this) instance = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // onViewStateRestored runs after onViewCreated, so these values replace the fields
            // only after loadSeasonInfo has already been called with the argument values.
            ssUniqueTournamentId = savedInstanceState.getInt(SS_UNIQUE_TOURNAMENT_ID)
            ssSeasonId = savedInstanceState.getInt(SS_SEASON_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsBinding.inflate(layoutInflater, container, false)
        // This runs on every view creation, including a return from the back stack. The argument
        // ids therefore overwrite whatever the fields held before.
        arguments?.let {
            ssUniqueTournamentId = it.getInt(SS_UNIQUE_TOURNAMENT_ID)
            ssSeasonId = it.getInt(SS_SEASON_ID)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel
        val viewModelProviderFactory = SeasonInfoViewModelProviderFactory(
            requireActivity().application, SSRepository
        )
        // The factory receives the application and the SSRepository object. The ViewModel class is
        // assumed to be built from those two.
        seasonInfoViewModel = ViewModelProvider(
            this, viewModelProviderFactory
        ).get(SeasonInfoViewModel::class.java)

        // The observer is bound to viewLifecycleOwner, so it stops before the view is destroyed.
        // This keeps it from writing into a stale binding.
        seasonInfoViewModel.seasonInfoResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    showError(it.message)
                }
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Success -> {
                    // A null data value is passed through as is. setAdapter then treats it like a
                    // missing info and shows the default error.
                    val data = it.data as SSSeasonInfoResponse?
                    setAdapter(data)
                }
            }
        }
        // Called on every onViewCreated. Whether this triggers a new fetch or reuses earlier data
        // is up to SeasonInfoViewModel.
        seasonInfoViewModel.loadSeasonInfo(ssUniqueTournamentId, ssSeasonId)
    }

    //------------------------------------------------------------------------------------------
    // Set Adapter
    //------------------------------------------------------------------------------------------

    private fun setAdapter(data: SSSeasonInfoResponse?) {

        // A null response and a response with a null info both take this branch and show the
        // default "could not load" text.
        if (data?.info == null) {
            showError()
        } else {
            val info = data.info!!
            // Builds six rows in a fixed order: goals, yellow cards and red cards per event, then
            // home win, draw and away win percentages. Each row pairs a string resource label with
            // the value computed by info.
            val list = arrayListOf<SSSeasonInfoItem>().apply {
                add(
                    SSSeasonInfoItem(
                        getString(R.string.mac_basina_gol_ortalamasi), info.getGoalPerEventRatio()
                    )
                )
                add(
                    SSSeasonInfoItem(
                        getString(R.string.mac_basina_sari_kart),
                        info.getYellowCardsPerEventRatio()
                    )
                )
                add(
                    SSSeasonInfoItem(
                        getString(R.string.mac_basina_kirmizi_kart),
                        info.getRedCardsPerEventRatio()
                    )
                )
                add(
                    SSSeasonInfoItem(
                        getString(R.string.ev_sahibi_galibiyet_orani),
                        info.getHomeTeamWinPercentage()
                    )
                )
                add(
                    SSSeasonInfoItem(
                        getString(R.string.beraberlik_orani), info.getDrawPercentage()
                    )
                )
                add(
                    SSSeasonInfoItem(
                        getString(R.string.deplasman_galibiyet_orani),
                        info.getAwayTeamWinPercentage()
                    )
                )
            }

            // When the fragment is detached, context is null and nothing changes. The progress bar
            // then stays visible from the earlier Loading state.
            context?.let {
                val adapter = StatisticsSeasonRecyclerAdapter(list)
                val layout = LinearLayoutManager(it)
                layout.orientation = RecyclerView.VERTICAL

                binding.rvSeasonStatisticsList.layoutManager = layout
                binding.rvSeasonStatisticsList.adapter = adapter
                // A new adapter is set on every Success, so the list is returned to its first row.
                binding.rvSeasonStatisticsList.scrollToPosition(0)

                // Divider
                if (binding.rvSeasonStatisticsList.itemDecorationCount == 0) {
                    val divider = DividerItemDecoration(
                        it, DividerItemDecoration.VERTICAL
                    )
                    binding.rvSeasonStatisticsList.addItemDecoration(divider)
                }

                binding.rvSeasonStatisticsList.visibility = View.VISIBLE
                binding.pbSeasonStatisticsLoading.visibility = View.GONE
                binding.evSeasonStatisticsError.visibility = View.GONE
            }
        }
    }

    //------------------------------------------------------------------------------------------
    // Error Message
    //------------------------------------------------------------------------------------------

    private fun showError(message: UiText? = null) {
        binding.pbSeasonStatisticsLoading.visibility = View.GONE
        // This default text remains when message is null, or when message is set but context is
        // null.
        var result = getString(R.string.sezon_verileri_yuklenemedi)
        if (message != null) context?.let {
            result = message.asString(it)
        }
        binding.evSeasonStatisticsError.setError(result)
        binding.evSeasonStatisticsError.visibility = View.VISIBLE
        binding.rvSeasonStatisticsList.visibility = View.GONE
    }

    //------------------------------------------------------------------------------------------
    // Loading
    //------------------------------------------------------------------------------------------

    private fun showLoading(isLoading: Boolean) {
        binding.evSeasonStatisticsError.visibility = View.GONE
        binding.rvSeasonStatisticsList.visibility = View.GONE
        // Passing false hides all three views. Here the method is called only with true, from the
        // Loading state.
        binding.pbSeasonStatisticsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
