/*
 * Gson-mapped contract span whose start_time and end_time may each be null.
 */
package com.ixdalix.footballife.dto.of

import com.google.gson.annotations.SerializedName

import java.util.Date

data class OFContractPeriod(
    @SerializedName("start_time")
    var startDate: Date?,

    @SerializedName("end_time")
    var endDate: Date?
)
