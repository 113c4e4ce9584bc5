/*
 * Supplies SSLiveEventsViewModel to ViewModelProvider with the given application and repository;
 * create ignores modelClass and always returns that type cast to T.
 */
package com.ixdalix.footballife.viewmodel.liveevent

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.SSRepository

class SSLiveEventsViewModelProviderFactory (
    private val application: Application,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSLiveEventsViewModel(application, ssRepository) as T
    }
}
