/*
 * Supplies SSEventIncidentsViewModel with its application and repository, which the default
 * no-argument factory cannot pass.
 */
package com.ixdalix.footballife.viewmodel.eventincident

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class SSEventIncidentsViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so any requested type gets this ViewModel through an unchecked
        // cast.
        return SSEventIncidentsViewModel(
            app = app,
            ssRepository = ssRepository
        ) as T
    }
}
