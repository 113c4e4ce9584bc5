/*
 * Mutable record of a manager's name, slug, short name and id.
 */
package com.ixdalix.footballife.dto.ss.manager

data class SSManager
(
        var name: String,
        var slug: String,
        var shortName: String,
        var id: Long
)
