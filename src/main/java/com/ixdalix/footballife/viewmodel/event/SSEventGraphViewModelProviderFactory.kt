/*
 * Builds SSEventGraphViewModel for a ViewModelProvider, passing on the application, the repository
 * and the event id it holds, since the view model takes constructor arguments.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class SSEventGraphViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventId: Long,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSEventGraphViewModel(app, ssRepository, ssEventId) as T
    }
}
