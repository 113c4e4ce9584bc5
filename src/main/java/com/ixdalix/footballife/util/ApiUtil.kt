/*
 * Resolves API settings from saved preferences, using built-in defaults when a saved value is
 * missing or empty.
 */
package com.ixdalix.footballife.util

import android.content.Context

class ApiUtil {
    companion object {

        /**
         * A non-empty custom user agent base URL wins, then a non-empty saved base URL, else the
         * default; a saved "abc" with no custom value yields "abc/".
         */
        fun getSSBaseApiUrl(context: Context): String {
            var baseUrl = "https://www.sofavpn.com/"
            val savedSSApiBaseUrl = Prefs.getString(context, PrefsKey.SSApiBaseUrl, null)
            if (savedSSApiBaseUrl != null) {
                baseUrl = if (savedSSApiBaseUrl.length<=0) {
                    "https://www.sofavpn.com/"
                } else {
                    savedSSApiBaseUrl
                }
            }
            val savedSSCustomUserAgentApiBaseUrl = Prefs.getString(context, PrefsKey.SSCustomUserAgentApiBaseUrl, null)
            if (savedSSCustomUserAgentApiBaseUrl!=null  &&  savedSSCustomUserAgentApiBaseUrl.length>0) {
                baseUrl = savedSSCustomUserAgentApiBaseUrl
            }
            // The result always ends with a slash; baseUrl is never empty here, so lastIndex is
            // valid.
            if (baseUrl[baseUrl.lastIndex] != '/') {
                baseUrl += '/'
            }
            return baseUrl
        }

        /**
         * A saved version is used only when it is non-empty; otherwise the built-in string is
         * returned.
         */
        fun getSSApiVersion(context: Context): String {
            var ssApiVer = "241011"
            val savedSSAppApiVersion = Prefs.getString(context, PrefsKey.SSAppApiVersion, null)
            if (savedSSAppApiVersion != null  &&  savedSSAppApiVersion.length>0) {
                ssApiVer = savedSSAppApiVersion
            }
            return ssApiVer
        }
    }
}
