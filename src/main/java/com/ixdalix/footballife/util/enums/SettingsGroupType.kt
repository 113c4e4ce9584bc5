/*
 * Single-constant enum of settings groups, with no JSON value mapping.
 */
package com.ixdalix.footballife.util.enums

enum class SettingsGroupType {
    TEAM_SETTINGS
}
