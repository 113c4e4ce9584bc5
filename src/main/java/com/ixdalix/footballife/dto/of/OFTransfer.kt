/*
 * Gson-read transfer linking a player to old and new teams, with optional price, contract period,
 * probability and type; contractDate formats the contract's end date as text, or gives null if
 * period or end date is absent.
 */
package com.ixdalix.footballife.dto.of

import com.ixdalix.footballife.util.enums.OFContentType
import com.ixdalix.footballife.util.enums.OFTransferProbabilityType
import com.ixdalix.footballife.util.enums.OFTransferType
import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date
import java.util.Locale

data class OFTransfer(
    @SerializedName("content_type")
    var contentType: OFContentType,

    @SerializedName("contract_period")
    var contractPeriod: OFContractPeriod?,

    @SerializedName("feed_item_id")
    var feedItemId: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("link")
    var link: String?,

    @SerializedName("new_team")
    var newTeam: OFTeam,

    @SerializedName("old_team")
    var oldTeam: OFTeam,

    @SerializedName("player")
    var player: OFPlayer,

    @SerializedName("price")
    var price: OFPrice?,

    @SerializedName("probability")
    var probability: OFTransferProbabilityType?,

    @SerializedName("publish_time")
    var publishTime: Date?,

    @SerializedName("transfer_type")
    var transferType: OFTransferType?
) {
    val contractDate : String?
        get() = contractPeriod?.let{
            it.endDate?.let{ date ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Day is unpadded and the month is its short default-locale name, e.g. "5 Mar, "
                // plus year in English.
                calendar.get(Calendar.DATE).toString() + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + ", " + calendar.get(Calendar.YEAR).toString()
            }
        }
}
