/*
 * Holds one named statistic whose home and away values are text, and turns them into each side's
 * share of their sum. Both percentage methods parse the same way: percent signs and spaces are
 * stripped only when a percent sign is present, and only digit-only strings count as numbers.
 * Empty, non-numeric or zero-sum input gives 0.
 */
package com.ixdalix.footballife.dto.ss.eventstatistics

import android.text.TextUtils

data class SSEventStatisticsItem(var name: String, var home: String, var away: String, var compareCode: Int) {
	fun getHomePercentage(): Float {
		if (home.isEmpty() || away.isEmpty()) {
			return 0f
		}
		var homeFloat: Float = -1f
		var awayFloat: Float = -1f
		val homeContain = home.contains("%")
		val homeValue: String = if (homeContain) home.replace("%", "").replace(" ", "") else home
		// isDigitsOnly rejects decimal points and minus signs, so "12.5" or "-3" leaves the value
		// at -1.
		if (TextUtils.isDigitsOnly(homeValue)) {
			homeFloat = homeValue.toFloat()
		}
		val awayContain = away.contains("%")
		val awayValue: String = if (awayContain) away.replace("%", "").replace(" ", "") else away
		if (TextUtils.isDigitsOnly(awayValue)) {
			awayFloat = awayValue.toFloat()
		}

		// Non-numeric values are -1 and give no percentage
		if (homeFloat >= 0 && awayFloat >= 0 && homeFloat + awayFloat > 0) {
			// Example: "60%" and "40%" give 60 / (60 + 40) * 100 = 60.
			return (homeFloat) / (homeFloat + awayFloat) * 100
		}
		return 0f
	}

	fun getAwayPercentage(): Float {
		if (home.isEmpty() || away.isEmpty()) {
			return 0f
		}
		var homeFloat: Float = -1f
		var awayFloat: Float = -1f
		val homeContain = home.contains("%")
		val homeValue: String = if (homeContain) home.replace("%", "").replace(" ", "") else home
		if (TextUtils.isDigitsOnly(homeValue)) {
			homeFloat = homeValue.toFloat()
		}
		val awayContain = away.contains("%")
		val awayValue: String = if (awayContain) away.replace("%", "").replace(" ", "") else away
		if (TextUtils.isDigitsOnly(awayValue)) {
			awayFloat = awayValue.toFloat()
		}

		if (homeFloat >= 0 && awayFloat >= 0 && homeFloat + awayFloat > 0) {
			// This uses the same divisor as the home share, so the two valid shares add up to 100.
			return (awayFloat) / (homeFloat + awayFloat) * 100
		}
		return 0f;
	}
}
