/*
 * Builds TransferViewModel instances with the application and repository this factory holds.
 */
package com.ixdalix.footballife.viewmodel.transfer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.OFRepository

class TransferViewModelProviderFactory(
    var app: Application,
    var ofRepository: OFRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request yields a TransferViewModel.
        return TransferViewModel(app, ofRepository) as T
    }
}
