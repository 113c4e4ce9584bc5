package com.ixdalix.footballife.util

import com.ixdalix.footballife.BuildConfig

class SSUtils {
    /**
     * For the version "12", getUAApiVersion gives "<application id>/<version name> (ss-app-api
     * 12)".
     */
    companion object {
        /**
         * Name of the header that SS requests and SS images carry.
         */
        const val key = "User-Agent"

        /**
         * The header value: the app and the SS app-api version it speaks, e.g. "241011".
         */
        fun getUAApiVersion(version: String): String =
            "${BuildConfig.APPLICATION_ID}/${BuildConfig.VERSION_NAME} (ss-app-api $version)"
    }
}
