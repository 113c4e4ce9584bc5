/*
 * Lists the keys Prefs reads and writes, each entry carrying the exact string stored in the
 * SharedPreferences file. Callers pass the entry while Prefs uses value, so renaming an entry
 * leaves stored data intact, but changing a value string makes data saved under the old string
 * unreachable. Values must stay distinct from each other and from the raw label, app and team
 * keys, since all of them share one file.
 */
package com.ixdalix.footballife.util

enum class PrefsKey(val value: String) {
    AppApiToken("app-api-token"),
    IsSyncNeeded("is-sync-needed"),
    LastSyncedFavoriteSSTeamId("last-synced-favorite-ss-team-id"),
    Device("device"),
    NewDevice("new-device"),
    FcmTokenCheckLastTimestamp("fcm-token-check-last-timestamp"),
    SelectedTeam("selected-team"),
    MyTeam("my-team"),
    MyTeamLastUpdateTimestamp("my-team-last-update-timestamp"),
    MyTeamUpdateIntervalInMinutes("my-team-update-interval-in-minutes"),
    ConfigLastSavedConfigTimestamp("config-last-saved-config-timestamp"),
    ConfigLastCheckTimestamp("config-last-check-timestamp"),
    ConfigUpdateIntervalInMinutes("config-update-interval-in-minutes"),
    AppVersion("app-version"),
    AppVersionCancelledTimestamp("app-version-update-cancelled-timestamp"),
    SSSeasonIdSuperLig("ss-season-id-super-lig"),
    OFSeasonIdSuperLig("of-season-id-super-lig"),
    SavedConfigFileName("saved-config-file-name"),
    /**
     * Holds a comma-joined id list such as "3,17", maintained by the tournament helpers in Prefs.
     */
    UserSelectedTournamentIds("user-selected-tournament-ids"),
    /**
     * Same comma-joined format, used by the league id helpers.
     */
    UserSelectedLeagueIds("user-selected-league-ids"),
    LoggedInUser("loggedin-user"),
    NewsReadCounter("news-read-counter"),
    EventDetailsViewCounter("event-details-view-counter"),
    SSApiBaseUrl("base-api-url"),
    SSAppApiVersion("app-api-version"),
    SSCustomUserAgentApiBaseUrl("custom-ua-base-api-url"),
    LastUsedAppVersionCode("last-used-app-version-code"),
    NewsReactionDeleteOutdatesCheckTimestamp("news-reaction-delete-outdateds-check-timestamp"),
    TeamDetailsViewCounter("team-details-view-counter"),
    IsShowcaseTeamDetailsInStandingsFragmentShown("is-showcase-team-details-in-standings-fragment-shown"),
    IsShowcaseTeamDetailsInEventDetailsFragmentShown("is-showcase-team-details-in-event-details-shown"),
    AdPlusBannerPercentage("adPlusBannerPercentage"),
    AdPlusInterstitialPercentage("adPlusInterstitialPercentage"),
    AdPlusInterstitialLastShownTimestamp("ad-plus-interstitial-last-shown-timestamp")
}
