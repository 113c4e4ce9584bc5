/*
 * Builds SuperLigTeamViewModel with the Application and ApiRepository it holds, because the view
 * model's constructor needs arguments a no-argument factory cannot supply.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.ApiRepository

class SuperLigTeamViewModelProviderFactory(
    private val app: Application,
    private val apiRepository: ApiRepository
) : ViewModelProvider.NewInstanceFactory()  {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so the cast holds only when SuperLigTeamViewModel or a
        // supertype is requested.
        return SuperLigTeamViewModel(app, apiRepository) as T
    }
}
