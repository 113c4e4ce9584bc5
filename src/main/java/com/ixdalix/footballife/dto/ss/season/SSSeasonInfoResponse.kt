/*
 * Gson wrapper exposing season statistics under "info", which may be null.
 */
package com.ixdalix.footballife.dto.ss.season

import com.google.gson.annotations.SerializedName

data class SSSeasonInfoResponse(
    @SerializedName("info") var info: SSSeasonInfo?
)
