/*
 * Supplies EventH2HViewModel with its application, repository and event id, which the default
 * no-argument factory cannot pass.
 */
package com.ixdalix.footballife.viewmodel.eventh2h

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.SSRepository

class EventH2HViewModelProviderFactory(
    private val app: Application,
    private val ssRepository: SSRepository,
    private val ssEventCustomId: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; every request gets an EventH2HViewModel through an unchecked
        // cast.
        return EventH2HViewModel(
            app = app,
            ssRepository = ssRepository,
            ssEventCustomId = ssEventCustomId
        ) as T
    }
}
