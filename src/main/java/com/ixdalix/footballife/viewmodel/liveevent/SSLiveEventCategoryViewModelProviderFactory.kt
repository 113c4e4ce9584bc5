/*
 * Builds SSLiveEventCategoryViewModel from the application and SSRepository; create ignores
 * modelClass and casts the new view model, unchecked, to whatever T is requested.
 */
package com.ixdalix.footballife.viewmodel.liveevent

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class SSLiveEventCategoryViewModelProviderFactory(
        private val application: Application,
        private val ssRepository: SSRepository
    ): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SSLiveEventCategoryViewModel(application, ssRepository) as T
        }
}
