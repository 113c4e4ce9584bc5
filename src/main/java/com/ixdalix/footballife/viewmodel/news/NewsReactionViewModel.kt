/*
 * Stores a user's reaction to each news item in a local Room database and publishes the stored
 * reaction through LiveData. Each public method launches its own coroutine on Dispatchers.IO in
 * viewModelScope. Loading posts the DAO result wrapped in Success. Saving inserts a row. Cleanup
 * runs the DAO's outdated-row deletion only when more than a day has passed since the timestamp
 * saved in Prefs.
 */
package com.ixdalix.footballife.viewmodel.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.ixdalix.footballife.room.AppDatabase
import com.ixdalix.footballife.room.entity.NewsReaction
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.ReactionEmojiType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsReactionViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "NewsReactionViewModel"

    /**
     * The value is written with postValue because loadNewsReaction writes it from an IO thread
     * rather than the main thread.
     */
    val newsReactionLiveData: MutableLiveData<Resource<NewsReaction?>> by lazy { MutableLiveData() }

    private val db: AppDatabase = Room.databaseBuilder(
        application.applicationContext,
        AppDatabase::class.java, "slcepte-db"
    ).build()


    fun loadNewsReaction(newsId: Long) = viewModelScope.launch(Dispatchers.IO) {
        // This is null when no reaction is stored for newsId, and it is still posted as Success,
        // so observers must handle a null payload.
        val newsReaction = db.newsReactionDao().getNewsReaction(newsId)
        newsReactionLiveData.postValue(Resource.Success(newsReaction))
    }

    fun saveNewsReaction(newsId: Long, reactionEmojiType: ReactionEmojiType) =
        viewModelScope.launch(Dispatchers.IO) {
            // The row holds the enum's value field, not the enum itself.
            db.newsReactionDao().insert(NewsReaction(newsId, reactionEmojiType.value))
        }

    fun deleteOutdatedNewsReactions() = viewModelScope.launch(Dispatchers.IO) {
        // The default of 0 makes the first ever call pass the one-day check, since the current
        // time is far beyond 86400000 ms.
        val deleteOutdatesCheckTimestamp = Prefs.getLong(
            getApplication(),
            PrefsKey.NewsReactionDeleteOutdatesCheckTimestamp,
            0
        )

        //if last checking time is more than 1 day ago
        //delete outdated rows from database
        if (System.currentTimeMillis() - deleteOutdatesCheckTimestamp > 86400000) {
            db.newsReactionDao().deleteOutdateNewsReactions()
            // The timestamp is saved only after the delete returns, so a failed delete leaves the
            // old timestamp and is retried on the next call.
            Prefs.put(
                getApplication(),
                PrefsKey.NewsReactionDeleteOutdatesCheckTimestamp,
                System.currentTimeMillis()
            )
        }
    }
}
