package com.ixdalix.footballife.dto.app

data class MyTeamTopPlayers(
    val topPlayers: List<Map<String, MyTeamTopPlayer>>?
) {
    /**
     * Throws on a map whose first key is not numeric, and on an empty map, since first() finds
     * nothing.
     */
    fun getItems(): List<MyTeamTopPlayer>? {
        return topPlayers?.map {
            // Each map holds a single entry keyed by the player id
            val key = it.keys.first()
            it[key]?.let { player ->
                MyTeamTopPlayer(
                    playerId = key.toLong(),
                    name = player.name,
                    type = player.type,
                    value = player.value
                )
            }!!
        }
    }
}
