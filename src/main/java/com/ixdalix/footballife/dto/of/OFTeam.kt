/*
 * Gson-read team where id and name are non-null types, while national flag, images and colors may
 * be null.
 */
package com.ixdalix.footballife.dto.of

import com.google.gson.annotations.SerializedName

data class OFTeam(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("is_national")
    var isNational: Boolean?,

    @SerializedName("images")
    var images: List<OFImage>?,

    @SerializedName("colors")
    var colors: List<OFColor>?
)
