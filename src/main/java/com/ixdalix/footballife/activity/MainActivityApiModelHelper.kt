/*
 * Wraps the platform NotificationChannel constructor and offers a warmUp call that does nothing.
 */
package com.ixdalix.footballife.activity

import android.app.NotificationChannel

internal object MainActivityApiModelHelper {
    fun warmUp() = Unit

    fun createNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)
}
