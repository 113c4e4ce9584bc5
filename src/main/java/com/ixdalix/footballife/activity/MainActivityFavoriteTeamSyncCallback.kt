/*
 * Handles the server's reply to a favorite-team sync request. On a successful response it records
 * the team id as the last synced one, saves any non-empty refreshed token sent in the "t" header,
 * and logs an analytics event with user and device ids read from the token's claims. On a failed
 * call it passes the error to the activity's exception logger. A response with an unsuccessful
 * status changes nothing.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MainActivityFavoriteTeamSyncCallback(
    private val appApiToken: String,
    private val activity: MainActivity,
    private val favoriteTeamId: Long,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            Prefs.put(
                activity.applicationContext,
                PrefsKey.LastSyncedFavoriteSSTeamId,
                favoriteTeamId
            )

            response.headers().get("t")
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    Prefs.put(activity.applicationContext, PrefsKey.AppApiToken, it)
                }

            val claims = DeviceUtils.getTokenClaims(appApiToken)
            val userId = claims.getString("userId")
            val deviceId = claims.getString("deviceId")

            FirebaseAnalytics.getInstance(activity.applicationContext)
                .logEvent(
                    "fav_team_sync_completed",
                    Bundle().apply {
                        putLong("ss_team_id", favoriteTeamId)
                        // Each id is added only when its claim is present, and a claim such as
                        // "42" is stored as the int 42.
                        userId?.let { putInt("user_id", it.toInt()) }
                        deviceId?.let { putInt("device_id", it.toInt()) }
                    })
        }
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        activity.logException("favoriteTeamSync", t)
    }
}
