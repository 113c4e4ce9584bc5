package com.ixdalix.footballife.room.entity

/**
 * Equality includes the translated text, so two translations of one label differ.
 */
data class LabelConfig(
    var serviceTypeValue: String,
    var label: String,
    var translated: String
)
