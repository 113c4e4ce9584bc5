/*
 * Announcement kinds mapped to JSON by their value string; a string with no matching value
 * deserializes to null.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class AnnouncementType(override val value: String) : HasValue {
    NORMAL("normal"),
    TEAM_SELECTION("team_selection"),
    GO_TO_URL("go_to_url"),
    GO_TO_EVENT("go_to_event")
}
