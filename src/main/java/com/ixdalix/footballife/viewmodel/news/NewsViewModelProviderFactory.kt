/*
 * Builds a NewsViewModel from the stored application and repository for any requested modelClass
 * and casts it to T without a check.
 */
package com.ixdalix.footballife.viewmodel.news

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.repository.ApiRepository

class NewsViewModelProviderFactory(
    private val app: Application,
    private val apiRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsViewModel(app, apiRepository) as T
    }
}
