/*
 * Wraps a single team id, which Gson writes under the key "t".
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class DeviceFavoriteTeam (
    @SerializedName("t")        val ssTeamId: Long
)
