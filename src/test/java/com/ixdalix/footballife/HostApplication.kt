package com.ixdalix.footballife

import android.app.Application
import com.google.firebase.FirebaseApp
import com.ixdalix.footballife.fragment.MyTeamFragment

/**
 * The application Robolectric runs the app in (robolectric.properties), once per test. Robolectric
 * starts no content providers, so this does what the manifest's FirebaseInitProvider does on a
 * device. Each test is a new start of the app, but the tests share one JVM: the My Team page that
 * MyTeamFragment caches in a static field is cleared, as a new process has none.
 */
class HostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // This must come before any Firebase use, since no content provider has initialized
        // Firebase here.
        FirebaseApp.initializeApp(this)
        // The field is looked up by the name "instance", so renaming it makes every test start
        // fail with NoSuchFieldException. set(null, …) only works on a static field.
        MyTeamFragment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
