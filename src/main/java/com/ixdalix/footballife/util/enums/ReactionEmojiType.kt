/*
 * Reaction emojis, each with a one-letter JSON code, a numeric index and a Lottie animation file
 * name, read from JSON through EnumByValueAdapter and Serializable as a whole.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(EnumByValueAdapter::class)
enum class ReactionEmojiType(
    override val value: String,
    val index: Int,
    val animationFileName: String
) : HasValue, Serializable {
    LIKE("k", 0, "lottie_emoji_like.lottie"),
    COOL("c", 1, "lottie_emoji_cool.lottie"),
    LAUGH("h", 2, "lottie_emoji_laugh.lottie"),
    WOW("w", 3, "lottie_emoji_wow.lottie"),
    SAD("s", 4, "lottie_emoji_sad.lottie"),
    ANGRY("a", 5, "lottie_emoji_angry.lottie");

    companion object {
        /**
         * Scans the constants for a matching index and falls back to LIKE when none matches, for
         * example for 9 or -1, so it never returns null.
         */
        fun findByIndex(index: Int): ReactionEmojiType {
            return values().find { it.index == index } ?: LIKE
        }

        /**
         * Unlike findByIndex, an unknown code such as "x" returns null instead of a default.
         */
        fun findByCode(code: String): ReactionEmojiType? = values().find { it.value == code }
    }

}
