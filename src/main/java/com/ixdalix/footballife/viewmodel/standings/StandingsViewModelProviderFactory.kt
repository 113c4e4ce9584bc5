/*
 * Lets ViewModelProvider build StandingsViewModel with every argument required, so callers pick
 * the ids and type explicitly. Passing season 0 with tournament 52 still triggers the stored
 * season lookup in init.
 */
package com.ixdalix.footballife.viewmodel.standings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.enums.StandingsType

class StandingsViewModelProviderFactory(
    private val application: Application,
    private val ssRepository: SSRepository,
    private val ssUniqueTournamentId: Int,
    private val ssSeasonId: Int,
    private val standingsType: StandingsType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked, so this factory must only be asked for StandingsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StandingsViewModel(application, ssRepository, ssUniqueTournamentId, ssSeasonId, standingsType) as T
    }
}
