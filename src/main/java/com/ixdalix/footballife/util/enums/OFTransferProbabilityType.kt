/*
 * Probability levels parsed from JSON ignoring case; an unlisted level such as "certain" becomes
 * null.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByIgnoreCaseValueAdapter::class)
enum class OFTransferProbabilityType(override val value: String) : HasValue {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
    FACT("fact");
}
