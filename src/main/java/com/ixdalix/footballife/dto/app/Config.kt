/*
 * Defines the configuration records that come in as JSON, with short wire keys mapped by Gson's
 * SerializedName, and turns most of them into entity classes from the room.entity package. Label,
 * Organization, Team and App each have a toEntity method that copies their fields one-to-one into
 * LabelConfig, OrganizationConfig, TeamConfig or AppConfig. AppVersion has no such method and is
 * used only as a data holder. No field is validated or transformed on the way into an entity.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.room.entity.AppConfig
import com.ixdalix.footballife.room.entity.LabelConfig
import com.ixdalix.footballife.room.entity.OrganizationConfig
import com.ixdalix.footballife.room.entity.TeamConfig
import com.google.gson.annotations.SerializedName

/**
 * Being sealed, the subclasses are fixed to this file, so a `when` over a Config value can cover
 * all five cases without an else branch.
 */
sealed class Config {
    data class Label(
        /**
         * Service type
         */
        @SerializedName("s") var serviceTypeValue: String,
        /**
         * Label
         */
        @SerializedName("l") var label: String,
        /**
         * Translated label
         */
        @SerializedName("tr") var translated: String,
    ) : Config() {
        /**
         * The three strings are copied as they are, so an empty or unexpected label or
         * serviceTypeValue reaches the entity unchanged.
         */
        fun toEntity() =
            LabelConfig(
                serviceTypeValue = serviceTypeValue,
                label = label,
                translated = translated,
            )
    }

    data class Organization(
        /**
         * Name
         */
        @SerializedName("n") var name: String,
        /**
         * Unique tournament id
         */
        @SerializedName("si") var ssUniqueTournamentId: Int,
        /**
         * Season id
         */
        @SerializedName("ssi") var ssSeasonId: Int,
        @SerializedName("oi") var ofId: Int,
        @SerializedName("osi") var ofSeasonId: Int,
        /**
         * Is it a tournament
         */
        @SerializedName("it") var isTournament: Boolean,
        /**
         * If media is enabled
         */
        @SerializedName("me") var isMediaEnabled: Boolean,
        /**
         * If commentary is enabled
         */
        @SerializedName("ce") var isCommentaryEnabled: Boolean,
        /**
         * If the Playoff is enabled
         */
        @SerializedName("pe") var isPlayoffEnabled: Boolean,
        /**
         * If the Standings are enabled
         */
        @SerializedName("se") var isStandingsEnabled: Boolean,
    ) : Config() {
        /**
         * Named arguments bind each value by name, so the order here can differ from the
         * constructor's order. The two id pairs, ss and of, must stay on their matching entity
         * fields.
         */
        fun toEntity() =
            OrganizationConfig(
                ssUniqueTournamentId = ssUniqueTournamentId,
                name = name,
                ssSeasonId = ssSeasonId,
                ofId = ofId,
                ofSeasonId = ofSeasonId,
                isTournament = isTournament,
                isMediaEnabled = isMediaEnabled,
                isCommentaryEnabled = isCommentaryEnabled,
                isPlayoffEnabled = isPlayoffEnabled,
                isStandingsEnabled = isStandingsEnabled
            )
    }

    data class Team(
        /**
         * Service type
         */
        @SerializedName("s") var serviceTypeValue: String,
        /**
         * Team id
         */
        @SerializedName("i") var teamId: Long,
        /**
         * Name
         */
        @SerializedName("n") var teamName: String,
    ) : Config() {
        /**
         * The names change on the way across: teamId goes to id and teamName goes to name. A
         * rename on either class must be mirrored here.
         */
        fun toEntity() =
            TeamConfig(
                serviceTypeValue = serviceTypeValue,
                id = teamId,
                name = teamName
            )
    }

    data class App(
        /**
         * Os type
         */
        @SerializedName("o") var osTypeValue: String,
        /**
         * Key
         */
        @SerializedName("k") var key: String,
        /**
         * Value
         */
        @SerializedName("v") var value: String,
    ) : Config() {
        /**
         * The value is kept as a String whatever setting it holds, so numbers, percentages and
         * flags stay text in the entity.
         */
        fun toEntity() =
            AppConfig(
                osTypeValue = osTypeValue,
                key = key,
                value = value
            )

        /**
         * These are known values for key. For example, an entry with key adPlusBannerPercentage
         * still carries its percentage as a String in value, so the caller has to parse it.
         */
        companion object {
            const val StatsMaxPlayerCount = "statsMaxPlayerCount"
            const val NewsReadCounterForInterstitialAd = "newsReadCounterForInterstitialAd"
            const val AdPlusBannerPercentage = "adPlusBannerPercentage"
            const val AdPlusInterstitialPercentage = "adPlusInterstitialPercentage"
            const val NewListMaxLoadMoreCount = "newListMaxLoadMoreCount"
            const val SeasonStatsEnabled = "seasonStatsEnabled"
            const val EventDetailsCounterForInterstitialAd = "eventDetailsCounterForInterstitialAd"
            const val UrlPrivacyPolicy = "urlPrivacyPolicy"
            const val UrlTermsOfUse = "urlTermsOfUse"
        }
    }

    /**
     * packageName, title, description and isMandatory are nullable, so callers must handle them
     * being absent. osTypeValue, appVersionCode and osVersionCode are declared non-null.
     */
    data class AppVersion(
        /**
         * Os type
         */
        @SerializedName("o") var osTypeValue: String,
        /**
         * Package name
         */
        @SerializedName("p") var packageName: String?,
        /**
         * App version code
         */
        @SerializedName("ac") var appVersionCode: Int,
        /**
         * OS version code
         */
        @SerializedName("oc") var osVersionCode: Int,
        /**
         * Title
         */
        @SerializedName("t") var title: String?,
        /**
         * Description
         */
        @SerializedName("d") var description: String?,
        /**
         * If the version is mandatory
         */
        @SerializedName("m") var isMandatory: Boolean?,
    ) : Config()
}
