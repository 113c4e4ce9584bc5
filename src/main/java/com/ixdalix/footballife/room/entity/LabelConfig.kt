/*
 * Room table of translated labels, unique per service type and label pair.
 */
package com.ixdalix.footballife.room.entity

import androidx.room.Entity

@Entity(tableName = "label_config", primaryKeys = ["serviceTypeValue", "label"])
data class LabelConfig(
    var serviceTypeValue: String,
    var label: String,
    var translated: String
)
