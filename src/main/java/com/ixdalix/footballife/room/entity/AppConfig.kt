/*
 * Room table mapping each unique key to one string value row.
 */
package com.ixdalix.footballife.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_config")
data class AppConfig(
    var osTypeValue: String,
    @PrimaryKey var key: String,
    var value: String
)
