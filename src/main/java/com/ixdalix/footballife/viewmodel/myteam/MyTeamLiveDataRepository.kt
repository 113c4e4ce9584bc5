/*
 * Process-wide singleton holding one lazily created LiveData of the user's team, so every
 * MyTeamViewModel given it posts to and observes the same stream.
 */
package com.ixdalix.footballife.viewmodel.myteam

import androidx.lifecycle.MutableLiveData

import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.util.Resource

object MyTeamLiveDataRepository {

    private val _myTeam: MutableLiveData<Resource<MyTeam>> by lazy {
        MutableLiveData<Resource<MyTeam>>()
    }
    val myTeam: MutableLiveData<Resource<MyTeam>>
        get() = _myTeam
}
