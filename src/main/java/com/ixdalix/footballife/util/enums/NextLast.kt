/*
 * Two constants, last and next, mapped to JSON by their lowercase value.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class NextLast(override val value: String) : HasValue {
    LAST("last"),
    NEXT("next");
}
