/*
 * Holds one news item as Gson reads it from short JSON keys, plus helpers over its data. Reaction
 * counts, keyed by emoji code, are turned into whole-number percentages of their total, or raised
 * by one for a single emoji in place. The content helper returns the text with trailing newlines
 * and br tags removed.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.util.enums.ReactionEmojiType
import com.google.gson.annotations.SerializedName

data class News(
    @SerializedName(value = "i")
    var id: Long,
    @SerializedName(value = "t")
    var title: String,
    @SerializedName(value = "iu")
    var imgUrl: String,
    @SerializedName(value = "b")
    var subtitle: String?,
    @SerializedName(value = "ma")
    var isMiddlePageAdEnabled: Boolean = false,
    @SerializedName(value = "c")
    var content: String?,
    @SerializedName(value = "vu")
    var videoUrl: String?,
    @SerializedName(value = "p")
    var pictures: List<NewsPicture>?,
    @SerializedName(value = "nt")
    var newsTimestamp: Long?,
    @SerializedName(value = "lt")
    var lastUpdatedTimestamp: Long?,
    @SerializedName(value = "r")
    var reactions: HashMap<String, Int>? = null,
    @SerializedName(value = "ei")
    var eventImage: EventImage? = null
) {
    /**
     * Gives each known emoji's share by integer division, so the shares may sum below 100; counts
     * 1 and 2 give 33 and 66. Codes that findByCode does not match are dropped but still count
     * toward the total. Returns null when there are no reactions or they sum to zero, which also
     * guards the division.
     */
    fun getNewsReactionsPairs(): Set<Pair<ReactionEmojiType, Int>>? {
        val mMap: HashMap<String, Int>? = reactions ?: return null
        if (mMap.isNullOrEmpty()) return null
        val total = mMap.values.sum()
        if (total == 0) return null
        return mMap.mapNotNull {
            ReactionEmojiType.findByCode(it.key)?.let { type ->
                Pair(type, it.value * 100 / total)
            }
        }.toSet()
    }

    /**
     * Computes the same percentages as the pairs version, but keys them by type and returns an
     * empty map instead of null.
     */
    fun getNewsReactionsMap(): Map<ReactionEmojiType, Int> {
        val mMap = reactions ?: return hashMapOf()
        if (mMap.isNullOrEmpty()) return hashMapOf()
        val total = mMap.values.sum()
        if (total == 0) return hashMapOf()
        val result = hashMapOf<ReactionEmojiType, Int>()
        mMap.forEach {
            ReactionEmojiType.findByCode(it.key)?.let { type ->
                result[type] = it.value * 100 / total
            }

        }
        return result
    }

    fun updateReactionCounter(reactionEmojiType: ReactionEmojiType) {
        // An empty map is replaced too, and a code not yet present starts at 0, so its first
        // reaction stores 1.
        if (reactions == null || (reactions?.count() == 0)) reactions = hashMapOf()
        reactions!![reactionEmojiType.value] = (reactions!![reactionEmojiType.value] ?: 0) + 1
    }

    fun getTrimmedTrailingHtmlSpacesInContent(): String {
        if (content.isNullOrEmpty()) return ""
        val substrings = listOf("\n", "<br>", "<br/>", "<br />")
        var result = content!!
        var substring = getStringEndWithAny(result, substrings)
        // Repeats until no listed suffix remains, so stacked endings such as "<br>\n<br/>" all go,
        // while breaks earlier in the text stay.
        while (!substring.isNullOrEmpty()) {
            result = result.removeSuffix(substring)
            substring = getStringEndWithAny(result, substrings)
        }

        return result
    }

    private fun getStringEndWithAny(string: String, wordList: List<String>): String? {
        for (targetString in wordList) {
            if (string.endsWith(targetString)) {
                return targetString
            }
        }
        return null
    }
}
