/*
 * A typed, named settings section that holds its items in a mutable list.
 */
package com.ixdalix.footballife.dto.custom

import com.ixdalix.footballife.util.enums.SettingsGroupType

data class SettingsGroup(
    var settingsGroupType: SettingsGroupType,
    var name: String,
    var settingsItems: ArrayList<SettingsItem>
)
