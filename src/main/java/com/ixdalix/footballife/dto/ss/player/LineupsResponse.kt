/*
 * Home and away lineups, either of which may be null, plus a confirmed flag that defaults to
 * false.
 */
package com.ixdalix.footballife.dto.ss.player

data class LineupsResponse
(var confirmed: Boolean = false,
 var home:SSTeamLineups?,
 var away:SSTeamLineups?)
