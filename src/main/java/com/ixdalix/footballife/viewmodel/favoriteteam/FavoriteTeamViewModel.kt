/*
 * Keeps the chosen favourite team in preferences and in the shared LiveData, and moves its
 * push-topic subscription when the team changes. On creation the stored JSON is parsed into the
 * shared LiveData, so every new instance resets it from preferences. update saves the team, swaps
 * topics, clears my-team data and only then publishes.
 */
package com.ixdalix.footballife.viewmodel.favoriteteam

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.repository.MyTeamRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.google.firebase.messaging.FirebaseMessaging

class FavoriteTeamViewModel(
        application: Application,
        favoriteTeamLiveDataRepository: FavoriteTeamLiveDataRepository
) : AndroidViewModel(application) {
    private val TAG = "FavoriteTeamViewModel"

    val favoriteTeam: MutableLiveData<Team> = favoriteTeamLiveDataRepository.favoriteTeam

    init {
        //initialize the favorite team
        val data = Prefs.getString(application.applicationContext, PrefsKey.SelectedTeam)
        // When nothing is stored, the LiveData is set to null rather than left unset.
        this.favoriteTeam.value = data?.let { GsonUtil.get().fromJson(data, Team::class.java) }
    }

    fun update (team : Team) {
        // The previous team is read back before it is overwritten, so its id is still there for
        // unsubscribing.
        val savedTeam = Prefs.getString(getApplication<Application>().applicationContext, PrefsKey.SelectedTeam)
                ?.let { GsonUtil.get().fromJson(it, Team::class.java) }

        // unsubscribe from the previous topic
        if (savedTeam != null && savedTeam.id != team.id){
            // Topics are named topic_ plus the team id; picking the same team again skips this, so
            // that topic stays subscribed.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("topic_${savedTeam.id}")
        }

        // The new team is saved before publishing, so observers that read preferences see the same
        // team.
        Prefs.put(getApplication(), PrefsKey.SelectedTeam, team)

        // subscribe to new topic
        FirebaseMessaging.getInstance().subscribeToTopic("topic_${team.id}")

        // clear my team data
        MyTeamRepository(getApplication()).clearMyTeam()

        // publish the updated favorite team to observers
        this.favoriteTeam.value = team

    }
}
