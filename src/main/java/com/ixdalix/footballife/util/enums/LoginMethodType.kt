/*
 * Login methods encoded in JSON as the one-character values below, matched exactly by
 * EnumByValueAdapter.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class LoginMethodType(override val value: String) : HasValue {
    EMAIL("@"),
    GOOGLE("G"),
    FACEBOOK("F"),
    APPLE("A"),
}
