/*
 * Reads all label_config rows, finds one by service type and label, and batch-inserts rows with
 * replacement.
 */
package com.ixdalix.footballife.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixdalix.footballife.room.entity.LabelConfig

@Dao
interface LabelConfigDao {
    /**
     * This is a plain blocking call, so Room throws if it runs on the main thread unless the
     * builder allows main-thread queries.
     */
    @Query("SELECT * from label_config")
    fun loadAll(): List<LabelConfig>

    /**
     * Both columns must match, and the method returns null if no row does.
     */
    @Query("SELECT * from label_config WHERE serviceTypeValue = :serviceTypeValue and label = :label")
    fun findOne(serviceTypeValue: String, label: String): LabelConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configList: List<LabelConfig>)
}
