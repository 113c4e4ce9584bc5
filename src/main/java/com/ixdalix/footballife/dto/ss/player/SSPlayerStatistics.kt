/*
 * Holds a player's statistics as Int counters plus a single Double rating, with no logic of its
 * own; callers fill in and read its fields directly.
 */
package com.ixdalix.footballife.dto.ss.player

/**
 * All 47 properties are non-null vars with no defaults, so every value must be passed when
 * constructing it. The generated equals, hashCode, copy and toString cover each of them. Paired
 * fields such as accuratePass and totalPass are separate numbers, and nothing here checks that an
 * accurate count stays within its total.
 */
data class SSPlayerStatistics(
        var totalPass: Int,
        var accuratePass: Int,
        var totalLongBalls: Int,
        var totalCross: Int,
        var accurateCross: Int,
        var duelLost: Int,
        var duelWon: Int,
        var groundDuels: Int,
        var challengeLost: Int,
        var interceptionWon: Int,
        var totalTackle: Int,
        var fouls: Int,
        var accurateLongBalls: Int,
        var aerialLost: Int,
        var aerialWon: Int,
        var dispossessed: Int,
        var totalKeeperSweeper: Int,
        var totalContest: Int,
        var wonContest: Int,
        var totalOffside: Int,
        var blockedScoringAttempt: Int,
        var accurateKeeperSweeper: Int,
        var minutesPlayed: Int,
        var touches: Int,
        var punches: Int,
        var saves: Int,
        var goodHighClaim: Int,
        var savedShotsFromInsideTheBox: Int,
        var outfielderBlock: Int,
        var rating: Double,
        var possessionLostCtrl: Int,
        var keyPass: Int,
        var shotOffTarget: Int,
        var onTargetScoringAttempt: Int,
        var totalClearance: Int,
        var wasFouled: Int,
        var bigChanceCreated: Int,
        var bigChanceMissed: Int,
        var goals: Int,
        var goalAssist: Int,
        var penaltyShootoutGoal: Int,
        var penaltyShootoutMiss: Int,
        var penaltyShootoutSave: Int,
        var lastManTackle: Int,
        var ownGoals: Int,
        var penaltyConceded: Int,
        var hitWoodwork: Int
)
