/*
 * Four colour strings for a kit: primary, number, outline and fancy number.
 */
package com.ixdalix.footballife.dto.ss.player

data class SSPlayerShirtColor
(
    var primary: String, var
    number: String,
    var outline: String,
    var fancyNumber: String
)
