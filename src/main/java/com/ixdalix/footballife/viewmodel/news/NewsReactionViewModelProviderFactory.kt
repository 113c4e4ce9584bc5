/*
 * Builds the news reaction view model for a ViewModelProvider and hands it the application it was
 * given; whatever class is requested, that one model comes back cast to T.
 */
package com.ixdalix.footballife.viewmodel.news

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NewsReactionViewModelProviderFactory(
    private val app: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored; this factory only builds NewsReactionViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsReactionViewModel(app) as T
    }
}
