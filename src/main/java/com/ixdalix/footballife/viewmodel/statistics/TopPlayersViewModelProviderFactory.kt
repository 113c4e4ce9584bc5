/*
 * Builds TopPlayersViewModel with the application and repository it needs, returning it for any
 * requested class through an unchecked cast that ignores modelClass.
 */
package com.ixdalix.footballife.viewmodel.statistics

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class TopPlayersViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TopPlayersViewModel(app, ssRepository) as T
    }
}
