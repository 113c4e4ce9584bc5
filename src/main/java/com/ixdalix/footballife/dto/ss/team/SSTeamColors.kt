/*
 * Team color strings, each nullable and defaulting to empty.
 */
package com.ixdalix.footballife.dto.ss.team

data class SSTeamColors(
    var primary: String? = "",
    var secondary: String? = "",
    var text: String? = "",
    var dominant: String? = ""
)
