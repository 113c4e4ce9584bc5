/*
 * Statistics scopes (overall, home and away) mapped to JSON by exact lowercase value.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class SSPlayerStatisticsType(override val value: String) : HasValue {
    OVERALL("overall"),
    HOME("home"),
    AWAY("away")
}
