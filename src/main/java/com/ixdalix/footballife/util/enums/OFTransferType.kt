/*
 * Transfer kinds parsed from JSON ignoring case and written as lowercase snake_case values, so
 * "Loan_Return" reads as LOAN_RETURN.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByIgnoreCaseValueAdapter::class)
enum class OFTransferType(override val value: String) : HasValue {
    CONTRACT_EXTENSION("contract_extension"),
    FREE_TRANSFER("free_transfer"),
    LOAN("loan"),
    LOAN_RETURN("loan_return"),
    PAYED_TRANSFER("payed_transfer");
}
