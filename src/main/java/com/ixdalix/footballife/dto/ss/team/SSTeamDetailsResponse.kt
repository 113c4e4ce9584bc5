/*
 * Gson response wrapper whose nullable team field reads the JSON key team.
 */
package com.ixdalix.footballife.dto.ss.team

import com.google.gson.annotations.SerializedName

data class SSTeamDetailsResponse(
    @SerializedName("team")
    var team: SSTeam?
)
