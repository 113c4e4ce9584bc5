/*
 * Player positions parsed from JSON ignoring case and written back lowercase.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByIgnoreCaseValueAdapter::class)
enum class OFPlayerPositionType(override val value: String) : HasValue {
    GOALKEEPER("goalkeeper"),
    DEFENDER("defender"),
    MIDFIELDER("midfielder"),
    FORWARD("forward"),
    COACH("coach"),
    /**
     * JSON uses the value "unknown", not the constant name UNKNOW.
     */
    UNKNOW("unknown");
}
