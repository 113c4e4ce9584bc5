/*
 * Room table of team names keyed by service type plus id, stored in column teamId.
 */
package com.ixdalix.footballife.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "team_config", primaryKeys = ["serviceTypeValue", "teamId"])
data class TeamConfig(
    var serviceTypeValue: String,
    @ColumnInfo(name = "teamId") var id: Long,
    var name: String
)
