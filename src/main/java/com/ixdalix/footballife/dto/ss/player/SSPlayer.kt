/*
 * Identifies a player by id and names; only firstName and lastName may be null.
 */
package com.ixdalix.footballife.dto.ss.player

data class SSPlayer
(
        var name: String,
        var firstName: String?,
        var lastName: String?,
        var slug: String,
        var shortName: String,
        var position: String,
        var userCount: Int,
        var id: Long
)
