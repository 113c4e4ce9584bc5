/*
 * Plain mutable holder pairing a season's name and year with its id.
 */
package com.ixdalix.footballife.dto.ss.season

data class SSSeason(
    var name: String,
    var year: String,
    var id: Int
)
