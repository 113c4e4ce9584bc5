/*
 * Gson-mapped news image: a required URL and an optional description.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class NewsPicture(
    @SerializedName("iu")
    var imgUrl: String,
    @SerializedName("d")
    var description: String?
)
