package com.ixdalix.footballife

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * The application Robolectric runs the app in (robolectric.properties). Robolectric starts no
 * content providers, so this does what the manifest's FirebaseInitProvider does on a device.
 */
class HostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
