/*
 * Supplies MyTeamViewModel to ViewModelProvider with the shared LiveData holder, the repository
 * and one ssTeamId fixed for this factory; create ignores modelClass and always returns that type
 * cast to T.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixdalix.footballife.repository.MyTeamRepository

class MyTeamViewModelProviderFactory(
    private val application: Application,
    private val myTeamLiveDataRepository: MyTeamLiveDataRepository,
    private val myTeamRepository: MyTeamRepository,
    private val ssTeamId: Long
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyTeamViewModel(application, myTeamLiveDataRepository, myTeamRepository, ssTeamId) as T
    }
}
