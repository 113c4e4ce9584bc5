/*
 * Logs each outgoing request and its response with redacted headers and the round-trip time, then
 * returns the response untouched. Timing spans chain.proceed, so it covers any interceptors later
 * in the chain as well as the network call.
 */
package com.ixdalix.footballife.networking

import android.util.Log
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val t1 = System.nanoTime()
        Log.e("logger", String.format("Sending request to url: %s %s%n%s", request.url, chain.connection(), redact(request.headers)))

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        // Elapsed nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns prints as 12.3ms.
        Log.d("logger", String.format("Received response for url: %s in %.1fms%n%s", response.request.url, (t2 - t1) / 1e6, redact(response.headers)))

        if (response.cacheResponse != null) {
            Log.d("logger", String.format("Received from CACHE: %s", response.cacheResponse?.cacheResponse?.body))
        } else {
            Log.d("logger", "Response is NOT from cache")
        }

        return response
    }

    // Hides token-carrying header values so they don't end up in the log
    private fun redact(headers: Headers): String =
        headers.joinToString("") { (name, value) ->
            if (name.equals("Authorization", true) || name.equals("t", true)) "$name: [redacted]\n"
            else "$name: $value\n"
        }
}
