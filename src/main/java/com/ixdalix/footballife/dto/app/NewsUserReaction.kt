/*
 * Gson-mapped user reaction holding one emoji string under the JSON key r.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class NewsUserReaction(
    @SerializedName("r")
    var reactionEmoji: String
)
