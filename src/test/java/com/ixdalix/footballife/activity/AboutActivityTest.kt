/*
 * Starts the About screen after loading the config, checks the version line, waits for the privacy
 * entry, taps it and builds the WebActivity from the recorded intent to check which page it loads.
 */
package com.ixdalix.footballife.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.ixdalix.footballife.BuildConfig
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About: the version, and the privacy page from the config opened in WebActivity. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPageInTheAppsWebView() {
        loadConfig()
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        // The expected version is the literal "4.2.2", so it has to change with the build's
        // version name.
        assertEquals(activity.getString(R.string.versiyon__, "4.2.2"), activity.findViewById<TextView>(R.id.tvAboutAppVersion).text)
        // The privacy container appears only after loading finishes, so waitUntil polls for it
        // rather than asserting right away.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.cvAboutPrivacyPolicyContainer).visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.bAboutPrivacyPolicy).performClick()

        // Under Robolectric the click starts nothing; the shadow only records the intent, and that
        // intent is then used to build WebActivity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The loaded address is the backend base URL followed by "pages/privacy".
        assertEquals(BuildConfig.APP_API_BASE_URL + "pages/privacy", shadowOf(web.findViewById<WebView>(R.id.wvWeb)).lastLoadedUrl)
    }
}
