/*
 * Login reply read from JSON keys "u" and "bd"; getLoggedInUser copies both values into a new
 * LoggedInUser.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

import java.util.Date

data class LoginResponse(
    @SerializedName("u")
    var username: String,

    @SerializedName("bd")
    var bannedUntilDate: Date?
): Sonuc() {
    fun getLoggedInUser(): LoggedInUser = LoggedInUser(this.username, this.bannedUntilDate)
}
