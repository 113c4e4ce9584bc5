/*
 * Bundles a login's method, email, nullable password and full Device, each under a one-letter JSON
 * key for Gson.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.util.enums.LoginMethodType
import com.google.gson.annotations.SerializedName

data class LoginInput (
        @SerializedName("m")        var loginMethod: LoginMethodType,
        @SerializedName("e")        var email: String,
        @SerializedName("p")        var password: String?,
        @SerializedName("d")        var device: Device
)
