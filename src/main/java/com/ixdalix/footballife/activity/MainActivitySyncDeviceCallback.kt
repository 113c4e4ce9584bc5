/*
 * Handles the server's reply to a device sync request. On success it saves any non-empty refreshed
 * token from the "t" header and writes the token's user and device id claims into the shared refs.
 * It then saves the new device as the current one, clears the pending device, records the app
 * version code, marks sync as no longer needed and logs an analytics event. Finally it asks the
 * activity to check whether a favorite-team sync is needed. Whether the call succeeds, returns an
 * unsuccessful status or fails, the activity's cold-sync flag is reset.
 */
package com.ixdalix.footballife.activity

import android.content.Context
import android.os.Bundle
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MainActivitySyncDeviceCallback(
    private val context: Context,
    private val activity: MainActivity,
    private val newDevice: Device,
    private val userId: Ref.ObjectRef<String>,
    private val deviceId: Ref.ObjectRef<String>,
    private val appApiToken: String,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            response.headers()
                .get("t")
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    Prefs.put(activity.applicationContext, PrefsKey.AppApiToken, it)

                    // When no usable header token arrives, the refs keep the values they had
                    // before, so the event below may carry the earlier ids.
                    DeviceUtils.getTokenClaims(it).run {
                        userId.element = getString("userId")
                        deviceId.element = getString("deviceId")
                    }
                }

            Prefs.put(context, PrefsKey.Device, newDevice)
            Prefs.put(context, PrefsKey.NewDevice, null)
            Prefs.put(context, PrefsKey.LastUsedAppVersionCode, DeviceUtils.appVersionCode)
            Prefs.put(context, PrefsKey.IsSyncNeeded, false)

            FirebaseAnalytics.getInstance(context)
                .logEvent(
                    "sync_completed",
                    Bundle().apply {
                        putString("brand", newDevice.brand)
                        putString("model", newDevice.model)
                        putString("os_type", newDevice.osType)
                        putInt("os_version_code", newDevice.osVersionCode)
                        putInt("app_version_code", newDevice.appVersionCode)
                        userId.element?.let { putInt("user_id", it.toInt()) }
                        deviceId.element?.let { putInt("device_id", it.toInt()) }
                    })

            activity.checkFavoriteTeamSyncNeeeded()
        }

        activity.setColdDeviceSyncStarted(false)
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        activity.logException("syncDevice", t, appApiToken, newDevice)

        activity.setColdDeviceSyncStarted(false)
    }
}
