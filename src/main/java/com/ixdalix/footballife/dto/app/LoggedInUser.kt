/*
 * Pairs a username with an optional ban end date, which is null when absent.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

import java.util.Date

data class LoggedInUser (
        @SerializedName("u")      var username: String,
        @SerializedName("bd")      var bannedUntilDate: Date?
)
