/*
 * Platform targets whose JSON form is the value, so Android is "and", not "android".
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class OSType(override val value: String) : HasValue {
    ALL("all"),
    ANDROID("and"),
    IOS("ios");
}
