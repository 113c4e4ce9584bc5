/*
 * Icon kinds for announcements, read from and written to JSON as their lowercase value string
 * through EnumByValueAdapter.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class AnnouncementIconType(override val value: String) : HasValue {
    CHAMPION("champion"),
    SAD("sad"),
    STAR("star"),
    WARNING("warning"),
    ANNOUNCEMENT("announcement"),
    MATCH_DAY("match_day");
}
