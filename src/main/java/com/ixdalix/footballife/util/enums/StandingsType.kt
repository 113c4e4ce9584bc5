/*
 * Standings scopes (total, home and away) read and written as exact lowercase JSON values.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class StandingsType(override val value: String) : HasValue {
    TOTAL("total"),
    HOME("home"),
    AWAY("away")
}
