/*
 * Content kinds read from JSON ignoring case, so "TRANSFER_FACT" maps to TRANSFER_FACT, and
 * written lowercase.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByIgnoreCaseValueAdapter::class)
enum class OFContentType(override val value: String) : HasValue {
    TRANSFER_FACT("transfer_fact"),
    TRANSFER_RUMOUR("transfer_rumour")
}
