/*
 * Creates NewsListViewModel from the team id, event id, hasSubtitle and isMatchMedia it was given.
 * isMatchMedia defaults to false, so callers building a plain news list can omit it.
 */
package com.ixdalix.footballife.viewmodel.news

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.ApiRepository

class NewsListViewModelProviderFactory(
    private val app: Application,
    private val apiRepository: ApiRepository,
    private val ssTeamId: Long?,
    private val ssEventId: Long?,
    private var hasSubtitle: Boolean,
    private var isMatchMedia: Boolean = false
) : ViewModelProvider.NewInstanceFactory()  {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast holds only when NewsListViewModel or a supertype is
        // requested.
        return NewsListViewModel(
            app,
            apiRepository,
            ssTeamId,
            ssEventId,
            hasSubtitle,
            isMatchMedia
        ) as T
    }
}
