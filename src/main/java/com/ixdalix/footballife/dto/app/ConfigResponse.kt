/*
 * Gson maps a configuration payload with short JSON keys onto these fields. Every field is
 * nullable, so a missing key leaves its field null, and callers must null-check each section and
 * the timestamp before use.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class ConfigResponse (
        @SerializedName("u")        var appVersionConfig: Config.AppVersion?,
        @SerializedName("a")        var appConfig: MutableList<Config.App>?,
        @SerializedName("o")        var organizationConfig: MutableList<Config.Organization>?,
        @SerializedName("l")        var labelConfig: MutableList<Config.Label>?,
        @SerializedName("t")        var teamConfig: MutableList<Config.Team>?,
        @SerializedName("ts")       var timestamp: Long?
)
