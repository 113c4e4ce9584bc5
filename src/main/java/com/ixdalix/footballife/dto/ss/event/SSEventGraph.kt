package com.ixdalix.footballife.dto.ss.event

/**
 * The match's pressure graph; positive values mean home pressure. graphPoints is null when the
 * payload lacks it.
 */
data class SSEventGraph(
    var graphPoints: List<SSGraphPoint>?
)
