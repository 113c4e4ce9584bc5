/*
 * Builds FavoriteTeamViewModel from the application and the LiveData holder; create ignores
 * modelClass and casts the new view model to whatever T is asked.
 */
package com.ixdalix.footballife.viewmodel.favoriteteam

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FavoriteTeamViewModelProviderFactory(
        private val application: Application,
        private val favoriteTeamRepository: FavoriteTeamLiveDataRepository
): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FavoriteTeamViewModel(application, favoriteTeamRepository) as T
    }
}
