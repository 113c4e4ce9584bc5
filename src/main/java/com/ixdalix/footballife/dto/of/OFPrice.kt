/*
 * Gson-read price with a required disclosed flag and nullable amount and currency fields.
 */
package com.ixdalix.footballife.dto.of

import com.google.gson.annotations.SerializedName

data class OFPrice(
    @SerializedName("disclosed")
    var disclosed: Boolean,

    @SerializedName("amount")
    var amount: Long?,

    @SerializedName("currency")
    var currency: String?
)
