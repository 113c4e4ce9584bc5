package com.ixdalix.footballife.dto.ss.category

/**
 * A country or region that groups tournaments. flag and alpha2 may be missing, e.g. for
 * "World" or "Europe"; name is replaced by its label translation on the live-scores screen.
 */
data class SSCategory(
    var name: String,
    var id: Int,
    var flag: String?,
    var alpha2: String?
)
