// Stands in for com.google.firebase:firebase-analytics-ktx (Firebase.analytics and
// logEvent { param(...) }), which is not served in the version set that aapt accepts. It hands
// every call on to the real FirebaseAnalytics of firebase-analytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * The FirebaseAnalytics of the default app's context.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

/**
 * Collects an event's parameters into a Bundle.
 */
class ParametersBuilder {
    val bundle = Bundle()

    // String values only; the real one also takes numbers.
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

/**
 * Logs the event with the parameters that the block sets.
 */
fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
