/*
 * Receives Firebase Cloud Messaging events and turns data messages of type "news" or "event" into
 * notifications that open IntroActivity when tapped. onMessageReceived checks the data map and the
 * notification block, builds an extras Bundle with getNewsNotificationBundle or
 * getEventNotificationBundle, wraps it in a PendingIntent, and passes it through
 * createNotificationBuilder. createNotification then posts it only if POST_NOTIFICATIONS is
 * granted. News messages with an image URL first load the bitmap through Glide and post from its
 * callbacks. Token refreshes go to DeviceUtils, and dropped messages are reported to analytics
 * with device data and token claims read from Prefs.
 */
package com.ixdalix.footballife.service

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.ixdalix.footballife.GlideApp
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.IntroActivity
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.dto.app.EventImage
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject

class SLCFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "SLCFirebaseMsgService"

    /**
     * Hands the refreshed token, with this service as context, to DeviceUtils.handleNewToken.
     */
    override fun onNewToken(fcmToken: String) {
        super.onNewToken(fcmToken)
        DeviceUtils.handleNewToken(this, fcmToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with no data payload is dropped, even if it carries a notification block.
        if (remoteMessage.data.isEmpty()) {
            return
        }

        // Missing keys become empty strings, so the emptiness checks below reject them.
        val remoteMessageType = remoteMessage.data["type"] ?: ""
        val remoteMessageContentId = remoteMessage.data["contentId"] ?: ""
        val remoteMessageImageUrl = remoteMessage.data["iu"] ?: ""

        // Title and body come from the notification block, not the data map; without that block
        // the title is null and the message is dropped below.
        val notificationTitle = remoteMessage.notification?.title
        val notificationBody = remoteMessage.notification?.body

        if (notificationTitle.isNullOrEmpty()) {
            return
        }

        // Types other than "news" and "event" fall through both branches and show nothing.
        if (remoteMessageType.isEmpty()) {
            return
        }

        val notificationBundle: Bundle?
        if (remoteMessageType == "news") {
            // contentId later becomes request code and notification id through toInt(), so it must
            // be a decimal integer string, since toInt() throws otherwise.
            if (remoteMessageContentId.isEmpty()) {
                return
            }
            // Data keys t and b override title and body only inside the Bundle; the visible
            // notification still uses the notification block's title and body.
            notificationBundle = getNewsNotificationBundle(
                remoteMessage.data,
                notificationTitle,
                notificationBody,
                remoteMessageImageUrl
            )

            // The helper does not add contentId itself, so it is added here; a null Bundle skips
            // the whole block.
            notificationBundle?.putString("contentId", remoteMessageContentId)

            notificationBundle?.let { bundle ->
                val intent = Intent(this, IntroActivity::class.java).apply {
                    // NEW_TASK is needed to start an activity from a service context, and
                    // CLEAR_TASK makes IntroActivity the root of a fresh task.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // News extras mark the tap with the key is_notification; event extras use
                    // isNotification, so the two types are flagged under different keys.
                    bundle.putBoolean("is_notification", true)

                    putExtras(bundle)
                }

                // The contentId is the request code, so each news notification keeps its own
                // PendingIntent and opens its own content.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, remoteMessageContentId.toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // One builder serves the image callbacks and the plain path; only the image step
                // differs.
                val builder = createNotificationBuilder(notificationTitle, notificationBody, pendingIntent)

                if (remoteMessageImageUrl.isNotEmpty()) {
                    // Show the notification once the image is loaded, or without it if loading fails
                    GlideApp.with(this)
                        .asBitmap()
                        .load(remoteMessageImageUrl)
                        .timeout(10_000)
                        .into(object : CustomTarget<Bitmap>() {
                            // The same bitmap fills both the collapsed large icon and the expanded
                            // big-picture view.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                builder.setLargeIcon(resource)
                                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
                                // The id equals contentId, so a new push with the same contentId
                                // replaces the shown notification instead of adding a second one.
                                val notificationId = remoteMessageContentId.toInt()
                                val notification = builder.build()
                                createNotification(notificationId, notification, notificationTitle, notificationBody)
                            }

                            // Left empty; clearing the target does not withdraw a notification
                            // that was already posted.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // A failed load, including the 10-second timeout, still posts the
                            // notification, only without an image.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                val notificationId = remoteMessageContentId.toInt()
                                val notification = builder.build()
                                createNotification(notificationId, notification, notificationTitle, notificationBody)
                            }
                        })
                } else {
                    val notificationId = remoteMessageContentId.toInt()
                    val notification = builder.build()
                    createNotification(notificationId, notification, notificationTitle, notificationBody)
                }
            }
        } else if (remoteMessageType == "event") {
            // Event messages need ssEventId; an empty value passes here but makes
            // getEventNotificationBundle return null, so nothing is shown.
            val remoteMessageSsEventId = remoteMessage.data["ssEventId"] ?: return

            notificationBundle = getEventNotificationBundle(remoteMessage.data)

            notificationBundle?.let { bundle ->
                val intent = Intent(this, IntroActivity::class.java).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                    bundle.putBoolean("isNotification", true)

                    putExtras(bundle)
                }

                // The event id is the request code, so each event notification keeps its own
                // PendingIntent and opens its own event.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, remoteMessageSsEventId.toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val builder = createNotificationBuilder(notificationTitle, notificationBody, pendingIntent)
                // A plain string is set as the category rather than one of the NotificationCompat
                // CATEGORY_ constants.
                builder.setCategory("event")

                // As with news, the event id is the notification id, so a later push for the same
                // event replaces the earlier one.
                val notificationId = remoteMessageSsEventId.toInt()
                val notification = builder.build()
                createNotification(notificationId, notification, notificationTitle, notificationBody)
            }
        }
    }

    /**
     * Builds the common notification on the general channel; auto-cancel dismisses it on tap, and
     * the priority matters only where no channel sets importance.
     */
    private fun createNotificationBuilder(
        notificationTitle: String,
        notificationBody: String?,
        pendingIntent: PendingIntent,
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, getString(R.string.channel_id_general))
            .setSmallIcon(R.drawable.ic_notification_app_icon)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
    }

    /**
     * Every path in onMessageReceived ends here, so this permission check decides whether anything
     * appears.
     */
    fun createNotification(notificationId: Int, notification: Notification, title: String?, body: String?) {
        // Without the notification permission, only record the missed notification in analytics
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The notification id is logged as item_id, and title and body are added only when
            // non-null.
            Firebase.analytics.logEvent("permission_not_granted_detected", Bundle().apply {
                putLong("item_id", notificationId.toLong())
                if (title != null) {
                    putString("notification_title", title)
                }
                if (body != null) {
                    putString("notification_body", body)
                }
            })
            return
        }
        NotificationManagerCompat.from(this)
            .notify(notificationId, notification)
    }

    /**
     * Maps the short data keys into a Bundle under the same short keys, preferring data values
     * over the notification block, and returns null when the resulting title is empty.
     */
    private fun getNewsNotificationBundle(
        remoteMessageData: Map<String, String>,
        notificationTitle: String,
        notificationBody: String?,
        notificationImageUrl: String,
    ): Bundle? {
        val title = remoteMessageData["t"] ?: notificationTitle
        val body = remoteMessageData["b"] ?: notificationBody
        val category = remoteMessageData["c"] ?: ""
        val imageUrl = remoteMessageData["iu"] ?: notificationImageUrl
        val videoUrl = remoteMessageData["vu"] ?: ""
        val notificationTime = remoteMessageData["nt"] ?: ""
        // toBoolean() is true only for "true" in any letter case; any other value, or a missing
        // key, gives false.
        val isMatchArticle = remoteMessageData["ma"]?.toBoolean() ?: false

        // ei is a compact JSON object: h and a are required ints, br, bu and sid optional; it is
        // re-serialized with Gson as an EventImage so the receiver can read it back with the same
        // class.
        val eventImageJson = remoteMessageData["ei"]
        val eventImage = eventImageJson?.let {
            try {
                val obj = JSONObject(it)
                val eventImage = EventImage(
                    ssHomeTeamId = obj.getInt("h"),
                    ssAwayTeamId = obj.getInt("a"),
                    backgroundImageResourceId = if (obj.has("br")) obj.getInt("br") else null,
                    backgroundImageUrl = if (obj.has("bu")) obj.getString("bu") else null,
                    ssEventId = if (obj.has("sid")) obj.getInt("sid") else null
                )
                GsonUtil.get().toJson(eventImage)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

        if (title.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("type", "news")
            bundle.putString("t", title)
            bundle.putString("b", body)
            bundle.putString("iu", imageUrl)
            bundle.putString("c", category)
            bundle.putString("vu", videoUrl)
            bundle.putString("nt", notificationTime)
            bundle.putBoolean("ma", isMatchArticle)
            // ei may be null here, in which case the key is stored with a null value.
            bundle.putString("ei", eventImage)

            return bundle
        }

        return null
    }

    /**
     * Returns null when ssEventId is empty; otherwise copies ssEventId as a Long and the optional
     * ssEventCustomId and page, which may be null.
     */
    private fun getEventNotificationBundle(
        remoteMessageData: Map<String, String>,
    ): Bundle? {
        val ssEventId = remoteMessageData["ssEventId"] ?: ""
        val ssEventCustomId = remoteMessageData["ssEventCustomId"]
        val page = remoteMessageData["page"]

        if (ssEventId.isNotEmpty()) {
            val bundle = Bundle()
            // toLong() throws for a non-numeric id; onMessageReceived also parses the same string
            // with toInt() for the ids.
            bundle.putLong("ssEventId", ssEventId.toLong())
            bundle.putString("ssEventCustomId", ssEventCustomId)
            bundle.putString("page", page)
            bundle.putString("type", "event")

            return bundle
        }

        return null
    }

    /**
     * Runs when the messaging service reports that pending messages were dropped; nothing is
     * reshown, the drop is only logged to analytics.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()

        // The stored Device JSON is parsed with Gson, and the API token's claims come from
        // DeviceUtils.getTokenClaims; either may be absent.
        val deviceJson = Prefs.getString(this, PrefsKey.Device)
        val device = deviceJson?.let { GsonUtil.get().fromJson(it, Device::class.java) }
        val token = Prefs.getString(this, PrefsKey.AppApiToken)
        val tokenJson = token?.let { DeviceUtils.getTokenClaims(it) }
        val userId = tokenJson?.getString("userId")
        val deviceId = tokenJson?.getString("deviceId")

        Firebase.analytics.logEvent("on_deleted_message_detected", Bundle().apply {
            // Without a stored Device the event is logged with no parameters, even when the token
            // claims are present.
            if (device != null) {
                putString("brand", device.brand)
                putString("model", device.model)
                putString("os_type", device.osType)
                putInt("os_version_code", device.osVersionCode)
                putInt("app_version_code", device.appVersionCode)
                // The userId and deviceId claims are strings parsed with toInt(), so they must be
                // decimal integers.
                if (userId != null) {
                    putInt("user_id", userId.toInt())
                }
                if (deviceId != null) {
                    putInt("device_id", deviceId.toInt())
                }
            }
        })
    }
}
