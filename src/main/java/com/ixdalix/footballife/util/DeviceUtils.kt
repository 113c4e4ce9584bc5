/*
 * Exposes device and build details, reacts to a new token, and reads claims out of a stored API
 * token. handleNewToken wraps the token in a Device and loads the previously saved Device JSON
 * from Prefs with Gson. It then records the check time, and when the two devices differ it saves
 * the new one, sets the sync-needed flag and logs an analytics event describing the old device
 * along with user and device ids taken from getTokenClaims. isAzerbaycan answers from a boolean
 * resource first and only then consults the network and SIM country codes. Everything sits on the
 * companion object; the only state is what passes through Prefs.
 */
package com.ixdalix.footballife.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Base64
import com.ixdalix.footballife.BuildConfig
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Device
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import java.util.Locale
import org.json.JSONObject

class DeviceUtils {
    companion object {
        val TAG = DeviceUtils::class.java.simpleName

        val model:String
            get() {
                return Build.MODEL
            }

        val brand:String
            get() {
                return Build.MANUFACTURER
            }

        val OSVersionCode:Int
            get() {
                return Build.VERSION.SDK_INT
            }

        val appVersionCode: Int
            get() {
                return BuildConfig.VERSION_CODE
            }

        fun handleNewToken(context: Context, newToken: String) {
            val newDevice = Device(newToken)
            // If nothing is stored, let is skipped and oldDevice stays null; because it is a var
            // captured by the nested function, that function reads it through !! rather than a
            // smart cast.
            var oldDevice = Prefs.getString(context, PrefsKey.Device)?.let { GsonUtil.get().fromJson(it, Device::class.java) }
            // Written before the comparison, so the check time updates on every call, whether or
            // not the token changed.
            Prefs.put(context, PrefsKey.FcmTokenCheckLastTimestamp, System.currentTimeMillis())

            fun onSyncNeededDetected() {
                Prefs.put(context, PrefsKey.NewDevice, newDevice)
                Prefs.put(context, PrefsKey.IsSyncNeeded, true)
                val apiToken = Prefs.getString(context, PrefsKey.AppApiToken)
                var userId: String? = null
                var deviceId: String? = null
                // Without a stored API token both ids stay null and are left out of the event.
                if(apiToken != null){
                    val tokenBundle = getTokenClaims(apiToken)
                    // Bundle.getString returns null for an absent key, and getTokenClaims returns
                    // an empty bundle on a parse failure, so a missing claim leaves the id null.
                    userId = tokenBundle.getString("userId")
                    deviceId = tokenBundle.getString("deviceId")
                }
                Firebase.analytics.logEvent(Const.AnalyticsEvents.SYNC_NEEDED_DETECTED, Bundle().apply {
                    if (oldDevice != null) {
                        putString(Const.AnalyticsLogParams.BRAND, oldDevice!!.brand)
                        putString(Const.AnalyticsLogParams.MODEL, oldDevice!!.model)
                        putString(Const.AnalyticsLogParams.OS_TYPE, oldDevice!!.osType)
                        putInt(Const.AnalyticsLogParams.OS_VERSION_CODE, oldDevice!!.osVersionCode)
                        putInt(Const.AnalyticsLogParams.APP_VERSION_CODE, oldDevice!!.appVersionCode)
                        // toInt throws NumberFormatException on a non-numeric claim, and nothing
                        // in this method catches it.
                        if(userId!=null) putInt(Const.AnalyticsLogParams.USER_ID, userId.toInt())
                        if(deviceId!=null) putInt(Const.AnalyticsLogParams.DEVICE_ID, deviceId.toInt())
                    }
                })
            }

            // != calls Device.equals; newDevice is never null, so a first run with no stored
            // device always counts as a change.
            if(newDevice != oldDevice) onSyncNeededDetected()
        }

        fun isAzerbaycan(context: Context): Boolean {
            if (context.resources.getBoolean(R.bool.is_azerbaycan)) {
                return true
            } else {

                val telphonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Locale.ROOT keeps the lowercasing independent of the device language, so "AZ"
                // always becomes "az".
                val networkCountryCode = telphonyManager.networkCountryIso.lowercase(Locale.ROOT)
                val simCountryCode = telphonyManager.simCountryIso.lowercase(Locale.ROOT)

                val matchList = arrayOf(
                    networkCountryCode,
                    simCountryCode
                )

                if(matchList.contains("az")) return true
            }

            return false
        }

        /**
         * Splits the token on dots, Base64-decodes the second segment, parses it as JSON and
         * copies each top-level key into the bundle as a string via toString, so a numeric claim
         * 42 becomes "42". On a failure, such as a token with no dot (index 1 missing), bad Base64
         * or invalid JSON, it logs to Crashlytics and returns the bundle holding only the keys
         * copied before the failure, often none.
         */
        fun getTokenClaims(token: String): Bundle {
            val bundle = Bundle()
            try {
                val chunks = token.split(".").toTypedArray()
                val decoder = Base64.decode(chunks[1], Base64.DEFAULT).toString(Charsets.UTF_8)
                val jObject = JSONObject(decoder)
                val keys = jObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    bundle.putString(key, jObject.get(key).toString())
                }
            }catch (t: Throwable){
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("getTokenClaims failed")
                crashlytics.recordException(t)
            }
            return bundle
        }
    }
}
