/*
 * Passes the application, repository and event id into SSEventViewModel, which a no-argument
 * factory could not do. create ignores modelClass and casts, so it suits only requests for
 * SSEventViewModel.
 */
package com.ixdalix.footballife.viewmodel.event

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class SSEventViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventId: Long
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SSEventViewModel(
            app,
            ssRepository,
            ssEventId
        ) as T
}
