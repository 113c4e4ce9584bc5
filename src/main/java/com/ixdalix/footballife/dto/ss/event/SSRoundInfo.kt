/*
 * Describes a competition round by number, name, slug, prefix and cup round type, and derives from
 * these a string key, a localized display name and a request path. The key and the path use only
 * the fields that are set, always in the same order. Equality and hashing cover all five fields.
 */
package com.ixdalix.footballife.dto.ss.event

import android.content.Context
import com.ixdalix.footballife.R
import com.ixdalix.footballife.util.Prefs
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

data class SSRoundInfo(
    var round: Int?,
    var name: String?,
    var slug: String?,
    var prefix: String?,
    var cupRoundType: Int?
) {
    /**
     * Joins each non-null field except name, each after an underscore; round 3 with slug "final"
     * gives "_3_final".
     */
    fun getKey(): String {
        var key: String = ""
        if (round != null) {
            key += "_" + round!!
        }
        if (slug != null) {
            key += "_" + slug!!
        }
        if (prefix != null) {
            key += "_" + prefix!!
        }
        if (cupRoundType != null) {
            key += "_" + cupRoundType!!
        }
        return key
    }

    /**
     * True only when round is set and every other field is null or empty.
     */
    private fun isRoundOnly(): Boolean {
        if (round == null) return false
        if (slug.isNullOrEmpty() &&
            prefix.isNullOrEmpty() &&
            name.isNullOrEmpty() &&
            cupRoundType == null
        ) return true
        return false
    }

    fun getRoundName(context: Context): String {
        if (isRoundOnly()) {
            return context.getString(R.string.round_info_hafta__, round!!)
        }
        var result: String = ""
        // Prefix and name are each translated and joined with a space; when only name is set, the
        // result begins with that space.
        if (prefix != null) {
            result += Prefs.getLabelTranslation(context, prefix!!)
        }
        if (name != null) {
            result += " " + Prefs.getLabelTranslation(context, name!!)
        }
        return result
    }

    /**
     * Builds the path from round, slug and prefix; round 3 with slug "final" gives
     * "/rounds/3/slug/final", and name and cupRoundType are left out.
     */
    fun getEndpoint(): String {
        var endpoint: String = "/rounds"

        if (round != null) {
            endpoint += "/" + round!!
        }
        if (slug != null) {
            endpoint += "/slug/" + slug!!
        }
        if (prefix != null) {
            endpoint += "/prefix/" + prefix!!
        }
        return endpoint
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SSRoundInfo) return false
        return EqualsBuilder().append(round, other.round)
            .append(name, other.name)
            .append(slug, other.slug)
            .append(prefix, other.prefix)
            .append(cupRoundType, other.cupRoundType)
            .isEquals
    }

    override fun hashCode(): Int {
        return HashCodeBuilder().append(round)
            .append(name)
            .append(slug)
            .append(prefix)
            .append(cupRoundType)
            .hashCode()
    }
}
