/*
 * Lets ViewModelProvider build RoundsViewModel with constructor arguments. Its defaults match the
 * view model's, so leaving the ids out still triggers the stored season lookup in init.
 */
package com.ixdalix.footballife.viewmodel.rounds

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class RoundsViewModelProviderFactory(private val application: Application,
                                     private val ssRepository: SSRepository,
                                     private val ssUniqueTournamentId: Int = 52,
                                     private var ssSeasonId: Int = 0
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked, so this factory must only be asked for RoundsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RoundsViewModel(application, ssRepository, ssUniqueTournamentId, ssSeasonId) as T
    }
}
