/*
 * One typed settings row with a name and a string value, whose end-icon flag defaults to true.
 */
package com.ixdalix.footballife.dto.custom

import com.ixdalix.footballife.util.enums.SettingsItemType

data class SettingsItem(
    var settingsItemType: SettingsItemType,
    var name: String,
    var value: String,
    var isEndIconEnabled: Boolean = true
)
