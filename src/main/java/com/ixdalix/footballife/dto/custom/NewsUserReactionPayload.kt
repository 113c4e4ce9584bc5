/*
 * Pairs the chosen reaction type with a percentage for each reaction type.
 */
package com.ixdalix.footballife.dto.custom

import com.ixdalix.footballife.util.enums.ReactionEmojiType

data class NewsUserReactionPayload(
    val reactionEmojiType: ReactionEmojiType,
    val percentageValues: Map<ReactionEmojiType, Int>
)
