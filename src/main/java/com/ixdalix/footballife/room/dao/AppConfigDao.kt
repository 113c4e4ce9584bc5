/*
 * Reads and writes app_config rows by key: one at a time, as a list, or as a LiveData stream.
 */
package com.ixdalix.footballife.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ixdalix.footballife.room.entity.AppConfig

@Dao
interface AppConfigDao {

    /**
     * With REPLACE, a row with the same primary key is removed and the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: AppConfig)

    /**
     * key is quoted with backticks because KEY is an SQL keyword. The method returns null when no
     * row matches.
     */
    @Query("SELECT * from app_config WHERE `key` = :key")
    fun findOne(key: String): AppConfig?

    @Query("SELECT * from app_config")
    fun loadAll(): List<AppConfig>

    /**
     * Room reruns this query and posts a new list whenever app_config changes.
     */
    @Query("SELECT * from app_config")
    fun observeAppConfigList(): LiveData<List<AppConfig>>

    /**
     * A batch form of insert with the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configList: List<AppConfig>)
}
