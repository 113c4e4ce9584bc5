/*
 * Nullable match timing values, including two injury times and the current period's start
 * timestamp.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSTime(var injuryTime1: Int?, var injuryTime2: Int?,
				  var initial: Int?, var max: Int?, var extra: Int?,
				  var currentPeriodStartTimestamp: Long?) {
}
