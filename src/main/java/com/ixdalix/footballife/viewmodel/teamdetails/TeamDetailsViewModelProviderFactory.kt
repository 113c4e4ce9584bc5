/*
 * Builds TeamDetailsViewModel with the given Application and SSRepository when a ViewModelProvider
 * asks for one.
 */
package com.ixdalix.footballife.viewmodel.teamdetails

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class TeamDetailsViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so use this factory only for TeamDetailsViewModel.
        return TeamDetailsViewModel(app, ssRepository) as T
    }
}
