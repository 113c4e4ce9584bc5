/*
 * Creates SSEventListViewModel from the application, repository, tournament id and season id it
 * holds. Passing season 0 with tournament 52 lets the view model read the season from preferences.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class SSEventListViewModelProviderFactory(
    private val application: Application, private val ssRepository: SSRepository,
    private val ssUniqueTournamentId: Int, private val ssSeasonId: Int
) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSEventListViewModel(
            application, ssRepository, ssUniqueTournamentId, ssSeasonId
        ) as T
    }
}
