/*
 * Stores news reactions, looks one up by news id, and deletes reactions older than thirty days,
 * with the cutoff taken from the device clock.
 */
package com.ixdalix.footballife.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixdalix.footballife.room.entity.NewsReaction

import java.util.Calendar

@Dao
interface NewsReactionDao {

    /**
     * With IGNORE, inserting a reaction that conflicts with an existing row does nothing, so the
     * first stored reaction stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(newsReaction: NewsReaction)

    /**
     * Deletes rows dated at or before the cutoff, so date must hold epoch milliseconds. The
     * default argument computes the cutoff when the method is called.
     */
    @Query("DELETE FROM news_reaction WHERE date <= :thirtyDaysAgoInMillis")
    fun deleteOutdateNewsReactions(thirtyDaysAgoInMillis: Long = thirtyDaysAgoInMillis())

    @Query("SELECT * from news_reaction WHERE newsId = :newsId")
    fun getNewsReaction(newsId: Long): NewsReaction?

    fun thirtyDaysAgoInMillis(): Long {
        // Calendar.add keeps the time of day and rolls back across month and year boundaries. For
        // example, 10 March becomes 8 February, or 9 February in a leap year.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        return calendar.timeInMillis
    }

}
