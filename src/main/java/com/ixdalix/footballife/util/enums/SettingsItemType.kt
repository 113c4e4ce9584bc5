/*
 * Single-constant enum of settings items, with no JSON value mapping.
 */
package com.ixdalix.footballife.util.enums

enum class SettingsItemType {
    FAVORITE_TEAM
}
