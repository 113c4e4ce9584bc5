/*
 * Incident kinds read from JSON by exact match on the values below through EnumByValueAdapter.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class IncidentType(override val value: String) : HasValue {
    /**
     * Values are camelCase, so "vardecision" or "VAR_DECISION" deserializes to null.
     */
    VAR_DECISION("varDecision"),
    GOAL("goal"),
    SUBSTITUTION("substitution"),
    INJURY_TIME("injuryTime"),
    PERIOD("period"),
    CARD("card"),
    PENALTY_SHOOTOUT("penaltyShootout"),
    BALL("ball"),
    IN_GAME_PENALTY("inGamePenalty"),
    UDRS("udrs"),
}
