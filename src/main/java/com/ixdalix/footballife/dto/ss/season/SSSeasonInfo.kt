/*
 * Turns Gson-parsed season statistics into display strings: per-match averages and home, away and
 * draw shares. Every ratio divides by a match count summed from home wins, away wins and draws,
 * with null counts read as zero. When that count is zero, each method returns "-" instead of
 * dividing.
 */
package com.ixdalix.footballife.dto.ss.season

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class SSSeasonInfo(
    @SerializedName("id") var id: Long,
    @SerializedName("goals") var goals: Int?,
    @SerializedName("draws") var draws: Int?,
    @SerializedName("homeTeamWins") var homeTeamWins: Int?,
    @SerializedName("awayTeamWins") var awayTeamWins: Int?,
    @SerializedName("yellowCards") var yellowCards: Int?,
    @SerializedName("redCards") var redCards: Int?
) {
    fun getGoalPerEventRatio(): String {
        // The pattern #.## keeps at most two decimals and drops trailing zeros, and the decimal
        // separator follows the default locale. For example, 53 goals over 20 matches gives 2.65.
        val f = DecimalFormat("#.##")
        return if (getTotalEventCount() > 0) {
            f.format((goals ?: 0).toDouble() / getTotalEventCount())
        } else {
            "-"
        }
    }

    fun getYellowCardsPerEventRatio(): String {
        val f = DecimalFormat("#.##")
        return if (getTotalEventCount() > 0) {
            f.format((yellowCards ?: 0).toDouble() / getTotalEventCount())
        } else {
            "-"
        }
    }

    fun getRedCardsPerEventRatio(): String {
        val f = DecimalFormat("#.##")
        return if (getTotalEventCount() > 0) {
            f.format((redCards ?: 0).toDouble() / getTotalEventCount())
        } else {
            "-"
        }
    }

    fun getHomeTeamWinPercentage(): String {
        val f = DecimalFormat("#.##")
        // The percent sign is placed before the number, so 10 home wins in 20 matches gives %50.
        return if (getTotalEventCount() > 0) {
            "%" + f.format(100.toDouble() * (homeTeamWins ?: 0) / getTotalEventCount())
        } else {
            "-"
        }
    }

    fun getAwayTeamWinPercentage(): String {
        val f = DecimalFormat("#.##")
        return if (getTotalEventCount() > 0) {
            "%" + f.format(100.toDouble() * (awayTeamWins ?: 0) / getTotalEventCount())
        } else {
            "-"
        }
    }

    // Draw share is what remains after home and away wins
    fun getDrawPercentage(): String {
        val f = DecimalFormat("#.##")
        // Because the total includes draws, 100 minus both win shares equals the draw share. For
        // example, 10 home wins, 6 away wins and 4 draws give 100 - 80, shown as %20.
        return if (getTotalEventCount() > 0) {
            "%" + f.format(100.toDouble() - ((homeTeamWins ?: 0) + (awayTeamWins ?: 0)) / getTotalEventCount().toDouble() * 100)
        } else {
            "-"
        }
    }

    // Number of matches: home wins, away wins and draws
    private fun getTotalEventCount(): Int {
        // Goals and cards are not part of this sum, so the ratios are per match.
        return (homeTeamWins ?: 0) + (awayTeamWins ?: 0) + (draws ?: 0)
    }
}
