/*
 * Supplies OtherMyTeamViewModel built from the application and SSRepository; create ignores
 * modelClass and always returns that type cast to T.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.SSRepository

class OtherMyTeamViewModelProviderFactory (
    private val app: Application,
    private val ssRepository: SSRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OtherMyTeamViewModel(app, ssRepository) as T
    }
}
