/*
 * Room table of tournament settings, one row per unique tournament id, with season ids and flags
 * enabling media, commentary, playoffs and standings.
 */
package com.ixdalix.footballife.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "organization_config")
data class OrganizationConfig(
    @PrimaryKey var ssUniqueTournamentId: Int,
    var name: String,
    var ssSeasonId: Int,
    var ofId: Int,
    var ofSeasonId: Int,
    var isTournament: Boolean,
    var isMediaEnabled: Boolean,
    var isCommentaryEnabled: Boolean,
    var isPlayoffEnabled: Boolean,
    var isStandingsEnabled: Boolean
)
