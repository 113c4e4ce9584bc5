/*
 * Reads organization_config rows, either all of them or one by ssUniqueTournamentId, and
 * batch-inserts rows with replacement.
 */
package com.ixdalix.footballife.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixdalix.footballife.room.entity.OrganizationConfig

@Dao
interface OrganizationConfigDao {
    /**
     * This is a blocking call, so it must run off the main thread unless the database allows
     * main-thread queries.
     */
    @Query("SELECT * from organization_config")
    fun loadAll(): List<OrganizationConfig>

    /**
     * Returns null when no organization has that tournament id.
     */
    @Query("SELECT * from organization_config WHERE ssUniqueTournamentId = :ssUniqueTournamentId")
    fun findOne(ssUniqueTournamentId: Int): OrganizationConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configList: List<OrganizationConfig>)
}
