/*
 * Holds one lazily created favourite-team LiveData shared across the whole process.
 */
package com.ixdalix.footballife.viewmodel.favoriteteam

import androidx.lifecycle.MutableLiveData
import com.ixdalix.footballife.dto.app.Team

object FavoriteTeamLiveDataRepository {

    val favoriteTeam by lazy { MutableLiveData<Team>()}

}
