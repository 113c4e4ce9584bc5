/*
 * Statistics periods, each carrying its string code in value.
 */
package com.ixdalix.footballife.fragment.eventdetails

enum class EventStatisticsPeriod(var value: String){
	ALL("ALL"),
	FIRST_HALF("1ST"),
	SECOND_HALF("2ND")
}
