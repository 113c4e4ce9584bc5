/*
 * Declares the Room database that stores app, label, team and organization config rows plus news
 * reactions, and exposes one DAO for each; Room generates the implementation.
 */
package com.ixdalix.footballife.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.ixdalix.footballife.room.dao.AppConfigDao
import com.ixdalix.footballife.room.dao.LabelConfigDao
import com.ixdalix.footballife.room.dao.NewsReactionDao
import com.ixdalix.footballife.room.dao.OrganizationConfigDao
import com.ixdalix.footballife.room.dao.TeamConfigDao
import com.ixdalix.footballife.room.entity.AppConfig
import com.ixdalix.footballife.room.entity.LabelConfig
import com.ixdalix.footballife.room.entity.NewsReaction
import com.ixdalix.footballife.room.entity.OrganizationConfig
import com.ixdalix.footballife.room.entity.TeamConfig

/**
 * exportSchema is off, so Room writes no schema file. Changing any entity here needs a higher
 * version and a migration, or Room throws when it opens an existing database.
 */
@Database(
    entities = [
        AppConfig::class,
        LabelConfig::class,
        TeamConfig::class,
        OrganizationConfig::class,
        NewsReaction::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appConfigDao(): AppConfigDao
    abstract fun labelConfigDao(): LabelConfigDao
    abstract fun teamConfigDao(): TeamConfigDao
    abstract fun organizationConfigDao(): OrganizationConfigDao
    abstract fun newsReactionDao(): NewsReactionDao
}
