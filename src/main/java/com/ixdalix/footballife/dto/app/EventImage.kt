/*
 * Pairs the home and away team ids with a background image given by resource id, by URL, or by
 * neither. Either image field may be null, as may the event id.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class EventImage(
        @SerializedName("h")        var ssHomeTeamId: Int,
        @SerializedName("a")        var ssAwayTeamId: Int,
        @SerializedName("br")       var backgroundImageResourceId: Int?,
        @SerializedName("bu")       var backgroundImageUrl: String?,
        @SerializedName("sid")      var ssEventId: Int?
)
