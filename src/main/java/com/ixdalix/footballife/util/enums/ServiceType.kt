/*
 * Service codes serialized to JSON as their short lowercase value, such as "ltv" for LTV.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class ServiceType(override val value: String) : HasValue {
    SS("ss"),
    OF("of"),
    LTV("ltv"),
    SX("sx");
}
