/*
 * Gson-read player: id and name are non-null Kotlin types, while position, image URL and images
 * may be missing and null.
 */
package com.ixdalix.footballife.dto.of

import com.ixdalix.footballife.util.enums.OFPlayerPositionType
import com.google.gson.annotations.SerializedName

data class OFPlayer(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("position")
    var position: OFPlayerPositionType?,

    @SerializedName("img_src")
    var imageUrl: String?,

    @SerializedName("images")
    var images: List<OFImage>?
)
