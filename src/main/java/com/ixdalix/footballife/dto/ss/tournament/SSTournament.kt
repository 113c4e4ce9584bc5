/*
 * Holds one tournament's name, slug, category and id, plus an optional nested tournament.
 */
package com.ixdalix.footballife.dto.ss.tournament

import com.ixdalix.footballife.dto.ss.category.SSCategory

data class SSTournament(
    var name: String,
    var slug: String,
    var category: SSCategory,
    var id : Int,
    var uniqueTournament : SSTournament?
)
