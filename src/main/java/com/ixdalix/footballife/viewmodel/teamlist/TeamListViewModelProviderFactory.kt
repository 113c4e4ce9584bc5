/*
 * Builds TeamListViewModel with the given Application and both repositories when a
 * ViewModelProvider asks for one.
 */
package com.ixdalix.footballife.viewmodel.teamlist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.repository.SSRepository

class TeamListViewModelProviderFactory(
    private val app: Application,
    private val apiRepository: ApiRepository,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is never checked, so this factory must only be used to obtain
        // TeamListViewModel.
        return TeamListViewModel(app, apiRepository, ssRepository)as T
    }
}
