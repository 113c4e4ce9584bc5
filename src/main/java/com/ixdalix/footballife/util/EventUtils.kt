/*
 * Holds three mutable lists of numeric event status codes, grouped as not started, in progress and
 * completed.
 */
package com.ixdalix.footballife.util

class EventUtils {
    companion object {
        val EVENT_STATUS_CODES_NOT_STARTED = arrayListOf(0, 60, 61)
        val EVENT_STATUS_CODES_IN_PROGRESS = arrayListOf(6, 7, 31, 32, 33, 34, 41, 42, 50)
        val EVENT_STATUS_CODES_COMPLETED = arrayListOf(70, 100, 110, 120, 90, 70)
    }
}
