package com.ixdalix.footballife.util.enums

/**
 * Four top-player statistic kinds that carry no value string for JSON.
 */
enum class SSTopPlayerStatisticsType {
    GOALS,
    ASSISTS,
    YELLOW_CARDS,
    RED_CARDS
}
