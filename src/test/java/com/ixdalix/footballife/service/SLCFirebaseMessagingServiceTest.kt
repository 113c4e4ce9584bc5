/*
 * Robolectric tests of SLCFirebaseMessagingService. message builds a RemoteMessage from a Bundle
 * with a notification title plus data pairs. opened finds the posted notification by id, checks
 * that its tap intent targets IntroActivity, creates IntroActivity with it and returns the
 * activity IntroActivity starts. One test posts a news message and an event message and checks
 * that each leads to its own screen with its extras; the other checks that a new token is saved
 * and flagged for sync.
 */
package com.ixdalix.footballife.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixdalix.footballife.activity.EventDetailsActivity
import com.ixdalix.footballife.activity.IntroActivity
import com.ixdalix.footballife.activity.NewsDetailsActivity
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Push messages become notifications whose tap goes through IntroActivity to the news or the match. */
@RunWith(RobolectricTestRunner::class)
class SLCFirebaseMessagingServiceTest {

    private fun message(title: String, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", title)
        // Each data pair becomes a plain string entry of the bundle.
        data.forEach { (k, v) -> putString(k, v) }
    })

    /** Where tapping notification [id] leads: the intent IntroActivity starts from it. */
    private fun opened(id: Int): Intent {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by the news or event id, which the test expects the
        // service to use as the notification id.
        val tap = shadowOf(shadowOf(manager).getNotification(id).contentIntent).savedIntent
        assertEquals(IntroActivity::class.java.name, tap.component!!.className)
        // Only create runs, so IntroActivity must start its next activity during onCreate.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, tap).create().get()
        return shadowOf(intro).nextStartedActivity
    }

    @Test
    fun newsAndEventMessagesEachOpenTheirOwnScreen() {
        // POST_NOTIFICATIONS is granted so that the service may post notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val newsId = StandInServer.newsIds(withPictures = false).first()
        val eventId = StandInServer.eventIds("inprogress").first()
        val service = Robolectric.buildService(SLCFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(message("Haber", "type" to "news", "contentId" to "$newsId", "t" to "Haber başlığı"))
        service.onMessageReceived(message("Maç", "type" to "event", "ssEventId" to "$eventId", "page" to "incidents"))

        // The Long ids are cut to Int for the lookup, so they must fit in an Int.
        val news = opened(newsId.toInt())
        assertEquals(NewsDetailsActivity::class.java.name, news.component!!.className)
        assertEquals("$newsId", news.getStringExtra("contentId"))
        assertEquals("Haber başlığı", news.getStringExtra("t"))
        val event = opened(eventId.toInt())
        assertEquals(EventDetailsActivity::class.java.name, event.component!!.className)
        // ssEventId must arrive as a Long extra; a missing extra would read as 0 and fail the
        // comparison.
        assertEquals(eventId, event.getLongExtra("ssEventId", 0))
        assertEquals("incidents", event.getStringExtra("page"))
    }

    @Test
    fun aNewTokenMarksTheDeviceForSync() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(SLCFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")

        // The new token must set IsSyncNeeded and be stored as the fcmToken of the NewDevice
        // object.
        assertTrue(Prefs.getBoolean(app, PrefsKey.IsSyncNeeded))
        assertEquals("fcm-token-1", Prefs.getObject(app, PrefsKey.NewDevice, Device::class.java)!!.fcmToken)
    }
}
