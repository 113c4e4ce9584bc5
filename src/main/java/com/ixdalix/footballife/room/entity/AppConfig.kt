package com.ixdalix.footballife.room.entity

/**
 * Mutable value holder; equality and hashing cover all three fields, so edits change lookups.
 */
data class AppConfig(
    var osTypeValue: String,
    var key: String,
    var value: String
)
