package com.ixdalix.footballife.dto.ss.statistics

/**
 * One row of the season info list: a label and its already formatted value.
 */
data class SSSeasonInfoItem(
    var name: String,
    var value: String
)
