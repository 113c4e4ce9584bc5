/*
 * Reads team_config rows, either all of them or one by service type and team id, and batch-inserts
 * rows with replacement.
 */
package com.ixdalix.footballife.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixdalix.footballife.room.entity.TeamConfig

@Dao
interface TeamConfigDao {
    @Query("SELECT * from team_config")
    fun loadAll(): List<TeamConfig>

    /**
     * The id parameter is matched against the teamId column, and the method returns null when no
     * row matches both values.
     */
    @Query("SELECT * from team_config WHERE serviceTypeValue = :serviceTypeValue and teamId = :id")
    fun findOne(serviceTypeValue: String, id: Int): TeamConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configList: List<TeamConfig>)
}
