/*
 * Holds one top player of a team; Gson reads name, type and value from the short JSON keys n, t
 * and v.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.util.enums.TopPlayerType
import com.google.gson.annotations.SerializedName

data class MyTeamTopPlayer(
    var playerId: Long,
    @SerializedName(value = "n")
    val name: String,
    @SerializedName(value = "t")
    val type: TopPlayerType,
    @SerializedName(value = "v")
    val value: String,
)
