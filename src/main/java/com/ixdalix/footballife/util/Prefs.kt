/*
 * Wraps one app-wide SharedPreferences file behind typed getters and setters keyed by PrefsKey,
 * plus raw-string keys for config labels, app values and team names. Every call goes through
 * getPrefs, which opens the file once and caches it in the companion, so all methods share that
 * instance. Writes use apply, so the in-memory value changes at once while the disk write happens
 * later. Objects are stored as JSON strings through GsonUtil, and selected tournament and league
 * ids are kept as comma-joined strings that the add and remove helpers read, change and rewrite.
 */
package com.ixdalix.footballife.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.util.enums.ServiceType

@SuppressLint("StaticFieldLeak")
class Prefs {
    companion object {
        val TAG: String = Prefs::class.java.simpleName

        private const val SHARED_PREFERENCES_NAME = "super-lig-cepte-app-prefs"

        /**
         * Set on the first getPrefs call and then reused, so the context passed to later calls is
         * not used to reopen the file.
         */
        private var sharedPreferences: SharedPreferences? = null

        fun getPrefs(context: Context): SharedPreferences {
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            }
            return sharedPreferences!!
        }

        fun put(context: Context, key: PrefsKey, value: Int) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putInt(key.value, value)
            spEditor.apply()
        }

        fun getInt(context: Context, key: PrefsKey, defaultValue: Int = 0): Int {
            return getPrefs(context).getInt(key.value, defaultValue)
        }

        fun put(context: Context, key: PrefsKey, value: Long) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putLong(key.value, value)
            spEditor.apply()
        }

        fun getLong(context: Context, key: PrefsKey, defaultValue: Long = 0): Long {
            return getPrefs(context).getLong(key.value, defaultValue)
        }

        fun put(context: Context, key: PrefsKey, value: String) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putString(key.value, value)
            spEditor.apply()
        }

        /**
         * Returns defaultValue, null unless one is given, when the key is absent; getObject and
         * the id-list readers depend on that null.
         */
        fun getString(context: Context, key: PrefsKey, defaultValue: String? = null): String? {
            return getPrefs(context).getString(key.value, defaultValue)
        }

        /**
         * Stores under the raw label text rather than a PrefsKey, so label keys share the file
         * with every other key.
         */
        fun put(context: Context, configLabel: Config.Label) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putString(configLabel.label, configLabel.translated)
            spEditor.apply()
        }

        /**
         * Returns the stored translation for label, or label itself when none is stored; an empty
         * or whitespace-only label is returned at once without a lookup.
         */
        fun getLabelTranslation(context: Context, label: String): String {
            return if (label.isEmpty() || label.isBlank()) {
                label
            } else {
                getPrefs(context).getString(label, label) ?: label
            }
        }

        fun put(context: Context, configApp: Config.App) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putString(configApp.key, configApp.value)
            spEditor.apply()
        }

        // region Config.Team Service
        fun put(context: Context, configTeam: Config.Team) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            // The key is the service value, an underscore and the team id, e.g. team 42 gives
            // "<service>_42"; getTeamName builds the same shape, so both sides must use matching
            // service values.
            spEditor.putString("${configTeam.serviceTypeValue}_${configTeam.teamId}", configTeam.teamName)
            spEditor.apply()
        }

        /**
         * Falls back to originalTeamName when no name is stored for this service and id;
         * serviceType defaults to SS.
         */
        fun getTeamName(context: Context, teamId: Long, originalTeamName: String, serviceType: ServiceType = ServiceType.SS): String {
            val key = "${serviceType.value}_${teamId}"
            return getPrefs(context).getString(key, originalTeamName) ?: originalTeamName
        }
        // endregion

        fun put(context: Context, key: PrefsKey, value: Boolean) {
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putBoolean(key.value, value)
            spEditor.apply()
        }

        fun getBoolean(context: Context, key: PrefsKey, defaultValue: Boolean = false): Boolean {
            return getPrefs(context).getBoolean(key.value, defaultValue)
        }

        /**
         * Kotlin picks the typed overloads above for Int, Long, String, Boolean and the Config
         * types, so only other types reach this JSON path; getObject reads the result back.
         */
        fun <T> put(context: Context, key: PrefsKey, valueObject: T): Unit {
            val objectJsonStr = GsonUtil.get().toJson(valueObject)
            val spEditor: SharedPreferences.Editor = getPrefs(context).edit()
            spEditor.putString(key.value, objectJsonStr)
            spEditor.apply()
        }

        // region user selected tournament ids

        fun getUserSelectedTournamentIds(context: Context): MutableList<Int> {
            val str = getString(context, PrefsKey.UserSelectedTournamentIds).orEmpty()
            // The empty check matters: splitting "" yields one empty piece that toInt would
            // reject, so an absent or empty value becomes an empty list. Any non-numeric piece
            // throws NumberFormatException.
            return if (str.isNotEmpty()) {
                str.split(",").map { it.toInt() }.toMutableList()
            } else {
                mutableListOf()
            }
        }

        fun addUserSelectedTournamentIdStr(context: Context, tournamentId: Int) {
            val ids = getUserSelectedTournamentIds(context)
            // Duplicates are skipped and nothing is written then; e.g. stored "3,17" plus id 5
            // becomes "3,17,5".
            if (!ids.contains(tournamentId)) {
                ids.add(tournamentId)
                val newValue: String = ids.joinToString(separator = ",")
                put(context, PrefsKey.UserSelectedTournamentIds, newValue)
            }
        }

        fun removeUserSelectedTournamentIdStr(context: Context, tournamentId: Int) {
            val ids = getUserSelectedTournamentIds(context)
            // Writes only when the id was present; removing the last id stores "", which reads
            // back as an empty list.
            if (ids.contains(tournamentId)) {
                ids.remove(tournamentId)
                val newValue: String = ids.joinToString(separator = ",")
                put(context, PrefsKey.UserSelectedTournamentIds, newValue)
            }
        }
        // endregion

        // region user selected leagues ids

        fun getUserSelectedLeagueIds(context: Context): MutableList<Int> {
            val str = getString(context, PrefsKey.UserSelectedLeagueIds).orEmpty()
            return if (str.isNotEmpty()) {
                str.split(",").map { it.toInt() }.toMutableList()
            } else {
                mutableListOf()
            }
        }

        fun addUserSelectedLeagueIdStr(context: Context, leagueId: Int) {
            val ids = getUserSelectedLeagueIds(context)
            // Same read-change-rewrite as the tournament helpers; a duplicate league id causes no
            // write.
            if (!ids.contains(leagueId)) {
                ids.add(leagueId)
                val newValue: String = ids.joinToString(separator = ",")
                put(context, PrefsKey.UserSelectedLeagueIds, newValue)
            }
        }

        fun removeUserSelectedLeagueIdStr(context: Context, leagueId: Int) {
            val ids = getUserSelectedLeagueIds(context)
            if (ids.contains(leagueId)) {
                ids.remove(leagueId)
                val newValue: String = ids.joinToString(separator = ",")
                put(context, PrefsKey.UserSelectedLeagueIds, newValue)
            }
        }
        // endregion

        fun <T> getObject(context: Context, key: PrefsKey, objectClass: Class<T>): T? {
            val objStr = getString(context, key)

            // Null only when the key is absent; otherwise the stored JSON is parsed into
            // objectClass.
            return if (objStr != null) {
                GsonUtil.get().fromJson(objStr, objectClass)
            } else {
                null
            }
        }
    }
}
