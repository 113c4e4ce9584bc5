package com.ixdalix.footballife.room.entity

/**
 * All fields are mutable and part of equality, including name.
 */
data class TeamConfig(
    var serviceTypeValue: String,
    var id: Long,
    var name: String
)
