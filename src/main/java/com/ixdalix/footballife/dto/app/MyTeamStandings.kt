/*
 * Holds one team's standings row, with Gson mapping the short JSON keys onto named fields.
 */
package com.ixdalix.footballife.dto.app

import com.google.gson.annotations.SerializedName

data class MyTeamStandings(
    @SerializedName("tid") val ssTeamId: Long,
    @SerializedName("ps") val position: Int,
    @SerializedName("n") val name: String,
    @SerializedName("p") val played: Int,
    @SerializedName("w") val win: Int,
    @SerializedName("d") val draw: Int,
    @SerializedName("l") val loss: Int,
    @SerializedName("pt") val points: Int,
    @SerializedName("sf") val scoresFor: Int,
    @SerializedName("sa") val scoresAgainst: Int
) {
    /**
     * For 5 wins, 2 draws and 1 loss this gives "5/2/1".
     */
    fun getWinDrawLoss() = "$win/$draw/$loss"
    /**
     * This is the difference, not an average: 10 for and 4 against gives 6.
     */
    fun getAverage() = scoresFor - scoresAgainst
}
