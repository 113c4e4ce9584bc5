/*
 * Reads a token from each HTTP response and saves it to preferences, passing the response through
 * unchanged.
 */
package com.ixdalix.footballife.networking

import android.content.Context
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import okhttp3.Interceptor
import okhttp3.Response

class AppApiInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        // Store the API token sent back in the "t" response header
        val tokenValue = response.header("t")
        // A missing or empty header leaves the saved token in place, so only a non-empty value
        // overwrites it.
        if (tokenValue != null) {
            if (tokenValue.isNotEmpty()) {
                Prefs.put(context, PrefsKey.AppApiToken, tokenValue)
            }
        }

        return response
    }
}
