/*
 * Top-player categories with short JSON codes, such as "sf" for SCORING_FREQUENCY, matched exactly
 * by EnumByValueAdapter.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class TopPlayerType(override val value: String) : HasValue {
    GOALS("g"),
    ASSISTS("a"),
    SCORING_FREQUENCY("sf"),
    ACCURATE_PASSES("ap"),
    YELLOW_CARDS("yc"),
    RED_CARDS("rc")
}
