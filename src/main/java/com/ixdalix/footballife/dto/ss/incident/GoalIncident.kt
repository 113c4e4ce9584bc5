/*
 * Turns a generic Incident into a goal-specific one. Construction copies its shared fields into
 * the inherited BaseIncident properties and its score, scorer, assist and reason into the
 * properties declared here. The copies are taken once, so later edits to the wrapped incident do
 * not show up in them.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.player.SSPlayer

/**
 * Goal incident built from a generic [Incident]; copies the base incident fields
 * and the score, scorer, assist and reason of the wrapped incident.
 */
data class GoalIncident(var incident: Incident) : BaseIncident() {

    /**
     * The inherited properties are assigned here, after BaseIncident's constructor has run, so
     * these values replace any defaults it sets.
     */
    init {
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }

    /**
     * These are read from the constructor parameter. The generated equals, hashCode and copy use
     * only the incident property, so two goals holding equal incidents compare equal even after
     * these fields are changed.
     */
    var homeScore: Int? = incident.homeScore
    var awayScore: Int? = incident.awayScore
    var player: SSPlayer? = incident.player
    var assist1: SSPlayer? = incident.assist1
    var assist1Name: String? = incident.assist1Name
    var reason: String? = incident.reason

    /**
     * Compile-time string constants naming kinds of scoring events, so they can be used in when
     * branches and annotations.
     */
    companion object {
        const val TYPE_GOAL = "goal"
        const val TYPE_PENALTY = "penalty"
        const val TYPE_OWN_GOAL = "ownGoal"
        const val TYPE_TRY = "try"
        const val TYPE_PENALTY_TRY = "penaltyTry"
        const val TYPE_ROUGE = "rouge"
        const val TYPE_BEHIND = "behind"
        const val TYPE_FIELD_GOAL = "fieldGoal"
        const val TYPE_SAFETY = "safety"
        const val TYPE_TWO_POINT = "twoPoints"
        const val TYPE_ONE_POINT = "onePoint"
        const val TYPE_THREE_POINT = "threePoints"
        const val TYPE_TOUCHDOWN = "touchdown"
        const val TYPE_EXTRA_POINT = "extraPoint"
        const val TYPE_REGULAR = "regular"
        const val TYPE_TWO_POINT_CONV = "twoPointConversion"
        const val TYPE_DEF_TWO_POINT_CONV = "defTwoPointConversion"
    }
}
