/*
 * Gson-mapped team identity with an optional list of colors that the getters read by position.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("n")
    var name: String,
    @SerializedName("nc")
    var nameCode: String,
    @SerializedName("s")
    var slug: String,
    @SerializedName("i")
    var id: Long,
    @SerializedName("tc")
    var teamColors: List<String>?
) {
    /**
     * The colors are read from positions 0 to 3, and a null list yields an empty string.
     */
    fun primaryColor() = teamColors?.get(0) ?: ""

    fun secondaryColor() = teamColors?.get(1) ?: ""

    fun textColor() = teamColors?.get(2) ?: ""

    fun dominantColor() = teamColors?.get(3) ?: ""
}
