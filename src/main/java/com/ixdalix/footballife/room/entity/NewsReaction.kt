package com.ixdalix.footballife.room.entity

/**
 * The timestamp defaults to construction time in epoch milliseconds, not insertion time.
 */
data class NewsReaction(
    var newsId: Long,
    var code: String,
    var logTimestamp: Long = System.currentTimeMillis()
)
