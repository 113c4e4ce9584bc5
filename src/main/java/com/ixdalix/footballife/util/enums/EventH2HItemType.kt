/*
 * Plain enum of three item kinds that carries no value string for JSON.
 */
package com.ixdalix.footballife.util.enums

enum class EventH2HItemType {
    TOURNAMENT_NAME,
    EVENT,
    BOTTOM_INFO
}
