/*
 * Gathers compile-time constants into nested classes, each exposing its values through a companion
 * object, so callers write paths such as Const.CacheDefaults.ROUNDS_CACHE_TIME_IN_HOURS. The
 * groups cover ad defaults, refresh intervals, cache lifetimes, numeric ids for categories, teams,
 * tournaments and seasons, the database name, broadcast strings, and analytics event names and
 * parameter keys. Units appear only in the names, so each caller converts minutes, hours,
 * milliseconds or megabytes itself. Everything is const val, inlined into callers at compile time,
 * except the two tournament-id lists, which are ordinary vals built when their companion object
 * first loads.
 */
package com.ixdalix.footballife.util

class Const {
    companion object {
        /**
         * Declared as Int, the same type DeviceUtils.appVersionCode returns, so the two compare
         * without conversion.
         */
        const val DEFAULT_LAST_USED_APP_VERSION_CODE = 98
    }

    /**
     * All of these are Int except the retry delay, which is a Long in milliseconds.
     */
    class AppDefaults {
        companion object {
            const val NEWS_READ_COUNT_LIMIT_FOR_INTERSTITIAL_AD = 4
            const val TEAM_DETAILS_VIEW_COUNT_LIMIT_FOR_INTERSTITIAL_AD = 16
            const val AD_PLUS_INTERSTITIAL_PERCENTAGE = 0
            const val AD_PLUS_BANNER_PERCENTAGE = 0
            const val GALLERY_IN_ADAPTER_AD_START_INDEX = 1
            /**
             * Tablets and phones have separate intervals, 6 against 4, while the start index and
             * the maximum apply to both.
             */
            const val GALLERY_IN_ADAPTER_AD_ITEM_INTERVAL_TABLET = 6
            const val GALLERY_IN_ADAPTER_AD_ITEM_INTERVAL_PHONE = 4
            const val GALLERY_IN_ADAPTER_AD_MAX = 5
            const val AD_RETRY_AGAIN_COUNTER = 2
            /**
             * Typed Long so it can go straight to millisecond APIs that take a Long, such as
             * coroutine delay; 2000 ms is two seconds.
             */
            const val AD_RETRY_DELAY_IN_MILLISECONDS = 2000L
        }
    }

    class TimeIntervals {
        companion object {
            /**
             * Int, while CONFIG_UPDATE_IN_MINUTES is Long, so arithmetic mixing the two needs an
             * explicit conversion.
             */
            const val MY_TEAM_UPDATE_IN_MINUTES = 3
            /**
             * 120 × 60 = 7200 minutes, and 7200 / 1440 minutes per day = 5 days.
             */
            const val CONFIG_UPDATE_IN_MINUTES = 120L * 60L //5 days in minutes
            /**
             * Evaluated in Int arithmetic: 24 × 60 × 60 × 1000 = 86,400,000, well under
             * Int.MAX_VALUE (2,147,483,647); a span past about 24.8 days would exceed that range
             * and needs a Long literal.
             */
            const val UPDATE_AVAILABLE_SILENCE_TIME_IN_MILLIS = 24 * 60 * 60 * 1000 //1 day in milliseconds
        }
    }

    class CacheDefaults {
        companion object {
            const val TOP_PLAYERS_CACHE_TIME_IN_HOURS = 3
            const val LIVE_EVENT_CATEGORIES_BY_DATE_CACHE_TIME_IN_HOURS = 12
            const val TEAM_DETAILS_TOP_PLAYERS_CACHE_TIME_IN_HOURS = 6
            const val TEAM_DETAILS_PERFORMANCE_CACHE_TIME_IN_HOURS = 6
            const val TEAM_DETAILS_NEAR_EVENTS_CACHE_TIME_IN_HOURS = 3
            const val TEAM_DETAILS_STANDINGS_CACHE_TIME_IN_HOURS = 6
            const val TEAM_DETAILS_NEXT_LAST_EVENTS_CACHE_TIME_IN_HOURS = 3
            const val EVENT_DETAILS_H2H_EVENTS_CACHE_TIME_IN_HOURS = 1
            const val SUPER_LIG_TEAM_DETAILS_CACHE_TIME_IN_HOURS = 1
            /**
             * 7 × 24 = 168 hours.
             */
            const val TEAM_DETAILS_CACHE_TIME_IN_HOURS = 7 * 24 //1 week in hours
            const val ROUNDS_CACHE_TIME_IN_HOURS = 6
            /**
             * 14 × 24 = 336 hours.
             */
            const val SEASONS_CACHE_TIME_IN_HOURS = 14 * 24 //2 week in hours
            const val SEASON_INFO_CACHE_TIME_IN_HOURS = 7 * 24 //1 week in hours
            const val CACHE_SIZE_IN_MB = 24L
        }
    }

    class SS {
        companion object {
            const val BASE_API_URL = "base-api-url"
            const val CUSTOM_USER_AGENT_BASE_API_URL = "custom-ua-base-api-url"
            const val APP_API_VERSION = "app-api-version"
        }
    }

    class SSCategory {
        companion object {
            const val TURKIYE = 46
            const val AVRUPA = 1465
            const val WORLD = 1468
            const val AZERBAYCAN = 297
        }
    }

    /**
     * Team ids are typed Long, unlike the Int category, tournament and season ids, so comparing
     * them with Int ids needs a conversion.
     */
    class SSTeamIds {
        companion object {
            const val TURKIYE: Long = 4700
            const val AZERBAYCAN: Long = 4742
        }
    }

    /**
     * Tournament ids are Int; AVRUPA_TURNUVALARI below collects eight of them by constant
     * reference, so the list follows any change to those values.
     */
    class SSUniqueTournaments {
        companion object {
            const val TURKIYE_KUPASI = 96
            const val TFF_1_LIG = 98
            const val SUPER_LIG = 52
            const val SUPER_KUPA = 465
            const val SAMPIYONLAR_LIGI = 7
            const val AVRUPA_LIGI = 679
            const val KONFERANS_LIGI = 17015
            const val PREMIER_LEAGUE = 17
            const val LIGA_PORTUGAL = 238
            const val SAUDI_PRO_LEAGUE = 955
            const val LA_LIGA = 8
            const val SERIE_A = 23
            const val BUNDESLIGA = 35
            const val LIGUE_1 = 34
            const val EREDIVISIE = 37
            const val PRO_LEAGUE = 38
            const val DUNYA_KUPASI = 16
            const val DUNYA_KUPASI_AVRUPA_ELEMELERI = 11
            const val AVRUPA_SAMPIYONASI = 1
            const val AVRUPA_SAMPIYONASI_ELEMELERI = 27
            const val ULUSLAR_LIGI = 10783
            const val AZERBAYCAN_PREMYER_LIQA = 709

            //Tournament groups
            val AVRUPA_TURNUVALARI = listOf(
                SAMPIYONLAR_LIGI,
                AVRUPA_LIGI,
                KONFERANS_LIGI,
                AVRUPA_SAMPIYONASI,
                AVRUPA_SAMPIYONASI_ELEMELERI,
                ULUSLAR_LIGI,
                DUNYA_KUPASI_AVRUPA_ELEMELERI,
                SUPER_KUPA
            )

            /**
             * Like AVRUPA_TURNUVALARI, a plain val because a List cannot be a const; it holds a
             * single id, DUNYA_KUPASI.
             */
            val DUNYA_TURNUVALARI = listOf(
                DUNYA_KUPASI
            )
        }
    }

    class OFCompetitions {
        companion object {
            /**
             * The same league name maps to 8 here but to 52 in SSUniqueTournaments, so an id only
             * means something within its own group.
             */
            const val SUPER_LIG = 8
        }
    }

    /**
     * Two season ids for the same league name, kept apart by their OF_ and SS_ prefixes, in line
     * with the separate SUPER_LIG ids in OFCompetitions and SSUniqueTournaments.
     */
    class DefaultSeasonIds {
        companion object {
            const val OF_SUPER_LIG = 40091
            const val SS_SUPER_LIG = 42632
        }
    }

    class AppDatabase {
        companion object {
            const val NAME = "slcepte-db"
        }
    }

    class TestDevices {
        companion object {
            const val POCO_F2_PRO = "742A3E722536A73B44FC0E75E6992591"
        }
    }

    class BroadcastTypes {
        companion object {
            /**
             * Both sides of a broadcast must use this exact string for it to match.
             */
            const val APP_VERSION_UPDATE_CANCELLED = "app-version-update-cancelled"
        }
    }

    class BroadcastReceivers {
        companion object {
            const val MY_TEAM_FRAGMENT = "my-team-fragment"
            const val NEWS_DETAILS_TEXT_FRAGMENT = "news-details-text-fragment"
            /**
             * Assigned from NEWS_DETAILS_TEXT_FRAGMENT, so both names hold
             * "news-details-text-fragment" and anything keyed on one also matches the other.
             */
            const val NEWS_DETAILS_GALLERY_FRAGMENT = NEWS_DETAILS_TEXT_FRAGMENT
        }
    }

    /**
     * Event names are lowercase snake_case strings; analytics records the string value, not the
     * constant name, so editing a value starts a new event name in reports while renaming a
     * constant changes nothing there.
     */
    class AnalyticsEvents {
        companion object {
            const val TEAM_LIST_SS = "team_list_ss"
            const val TEAM_LIST_API = "team_list_api"
            const val FIXTURE = "fixture"
            const val STANDINGS = "standings"
            const val TOURNAMENT_FIXTURE = "tournament_fixture"
            const val TOURNAMENT_STANDINGS = "tournament_standings"
            const val EVENT_DETAILS = "event_details"
            const val TEAM_DETAILS = "team_details"
            const val NOTIFICATION_PERMISSION = "notification_permission"
            const val MY_TEAM_REFRESHED = "my_team_refreshed"
            const val FAVORITE_TEAM_SYNC_NEEDED_DETECTED = "fav_team_sync_needed_detected"
            const val FAVORITE_TEAM_SYNC_COMPLETED = "fav_team_sync_completed"
            const val NEWS_DETAILS = "news_details"
            /**
             * The constant's name is plural, but the logged value is
             * "on_deleted_message_detected".
             */
            const val ON_DELETED_MESSAGES_DETECTED = "on_deleted_message_detected"
            const val APP_UPDATE_DETECTED = "app_update_detected"
            const val PERMISSION_NOT_GRANTED_DETECTED = "permission_not_granted_detected"
            const val LIVE_SCORE_CATEGORY_DETAILS = "live_score_category_details"
            const val CONSENT_GATHERED = "consent_gathered"
            const val CONSENT_FAILED = "consent_failed"
            const val NATIVE = "native"
            const val BANNER = "banner"
            const val FAILED = "failed"
            const val SUCCESS = "success"
            const val NEWS_LIST_LOAD_MORE = "news_list_load_more"
            const val AD_LOAD_RETRY_SUCCESS = "ad_load_retry_success"
            const val AD_LOAD_RETRY_BACKUP = "ad_load_retry_backup"
            const val AD_LOAD_FAILED = "ad_load_failed"
            const val NEWS_USER_REACTION = "news_user_reaction"
            const val SYNC_NEEDED_DETECTED = "sync_needed_detected"
            const val SYNC_COMPLETED = "sync_completed"
            const val MY_TEAM = "my_team"
            const val TEAM_SELECTION = "team_selection"
        }
    }

    /**
     * Keys for event parameter bundles; DeviceUtils.handleNewToken uses BRAND, MODEL, OS_TYPE,
     * OS_VERSION_CODE, APP_VERSION_CODE, USER_ID and DEVICE_ID.
     */
    class AnalyticsLogParams {
        companion object {
            const val IS_TOURNAMENT = "is_tournament"
            const val SS_UNIQUE_TOURNAMENT_ID = "ss_unique_tournament_id"
            const val IS_MY_TEAM = "is_my_team"
            /**
             * The logged key is "is_super_lig", without the "_team" of the constant name.
             */
            const val IS_SUPER_LIG_TEAM = "is_super_lig"
            const val IS_NOTIFICATION = "is_notification"
            const val MESSAGE = "message"
            const val RESULT = "result"
            const val SS_TEAM_ID = "ss_team_id"
            const val SS_EVENT_ID = "ss_event_id"
            const val DIALOG_SHOWED = "dialog_showed"
            const val PERMISSION_GRANTED = "permission_granted"
            const val PERMISSION_DENIED = "permission_denied"
            const val MODEL = "model"
            const val BRAND = "brand"
            const val OS_TYPE = "os_type"
            const val OS_VERSION_CODE = "os_version_code"
            const val APP_VERSION_CODE = "app_version_code"
            const val APP_VERSION_NAME = "app_version_name"
            const val LAST_USED_APP_VERSION_CODE = "last_used_app_version_code"
            /**
             * DeviceUtils writes this and DEVICE_ID with putInt after converting string token
             * claims, so there these keys carry Int values.
             */
            const val USER_ID = "user_id"
            const val DEVICE_ID = "device_id"
            const val TEAM_NAME = "team_name"
            const val HAS_INTERNET_CONNECTION = "has_internet_connection"
            const val IS_FIRST_TIME_SELECTION = "is_first_time_selection"
            const val NEWS_ID = "news_id"
            const val NEWS_TITLE = "news_title"
            const val ACTION = "action"
            const val LOAD_MORE_COUNTER = "load_more_counter"
            const val ERROR_CODE = "error_code"
            const val AD_TYPE = "ad_type"
            const val RETRY_COUNT = "retry_count"
            const val REACTION_EMOJI = "reaction_emoji"
            const val DATE = "date"
            const val CATEGORY_NAME = "category_name"
            const val EVENT_TITLE = "event_title"
            const val ROUND = "round"
            const val ROUND_PREFIX = "round_prefix"
            const val FCM_TOKEN = "fcm_token"
            const val IS_MATCH_MEDIA = "is_match_media"
            const val NOTIFICATION_TITLE = "notification_title"
            const val NOTIFICATION_BODY = "notification_body"
            const val ROUND_SLUG = "round_slug"
            const val ROUND_NAME = "round_name"
            const val STANDINGS_TYPE = "standings_type"
        }
    }
}
