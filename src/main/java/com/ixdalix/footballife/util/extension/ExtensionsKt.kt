/*
 * Extension helpers for the UI layer: image loading into ImageViews through GlideApp, tinting,
 * density conversion, date and time formatting, a player name fallback, link handling in TextViews
 * and delayed main-thread work. The logo loaders first look up a bundled drawable by a name built
 * from an id. Only when that lookup fails do they fall back to a network URL, which goes through
 * loadImage and so gets the same headers, placeholder and failure reporting. Image failures other
 * than HTTP 404 are sent to Crashlytics with the url as a custom key. No state is shared, and each
 * density conversion reads the system display metrics when it is called.
 */
package com.ixdalix.footballife.util.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.GlideApp
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.ss.category.SSCategory
import com.ixdalix.footballife.dto.ss.player.SSPlayer
import com.ixdalix.footballife.util.ApiUtil
import com.ixdalix.footballife.util.SSUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adds a vertical divider that uses the given drawable. If the resource resolves to null, no
 * decoration is added at all, so the list gets no dividers rather than the default one.
 */
fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    if (drawable != null) {
        dividerItemDecoration.setDrawable(drawable)
        addItemDecoration(dividerItemDecoration)
    }
}

fun ImageView.loadImage(url: String) {
    // Hosts containing "sofa" get an extra request header built from SSUtils and the context's API
    // version, wrapped in a GlideUrl, while every other url is passed as a plain string. Any
    // exception while parsing the url or building the header falls back to the raw url, so the
    // image is still requested without the header.
    val finalUrl = try {
        if (Uri.parse(url).host?.contains("sofa") == true) {
            val headers = LazyHeaders.Builder()
                .addHeader(
                    SSUtils.key, SSUtils.getUAApiVersion(ApiUtil.getSSApiVersion(context))
                )
                .build()
            GlideUrl(url, headers)
        } else {
            url
        }
    } catch (ex: java.lang.Exception) {
        url
    }
    GlideApp.with(context)
        .load(finalUrl)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Both branches return false, which lets Glide go on to its own failure handling
                // and show the error drawable. A failure whose root causes include an HTTP 404 is
                // not reported. Any other failure is recorded with the original url attached.
                return if (e != null) {
                    val exception404 = e.rootCauses.firstOrNull {
                        it is HttpException && it.statusCode == 404
                    }
                    if (exception404 == null) {
                        with(FirebaseCrashlytics.getInstance()) {
                            setCustomKey("url", url)
                            recordException(e)
                        }
                    }
                    false
                } else false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the resource on the target itself.
                return false
            }
        })
        .placeholder(R.drawable.img_placeholder)
        .error(R.drawable.img_placeholder)
        .into(this)
}

/**
 * Prefers a bundled drawable named team_<id>. For id 42 it looks up team_42, and if getIdentifier
 * returns 0 it loads baseUrl + api/v1/team/42/image over the network instead.
 */
fun ImageView.loadTeamLogo(ssTeamId: Long) {
    val resourceId =
        resources.getIdentifier("team_$ssTeamId", "drawable", context.packageName)
    if (resourceId != 0) {
        setImageResource(resourceId)
    } else {
        loadImage("${ApiUtil.getSSBaseApiUrl(context)}api/v1/team/$ssTeamId/image")
    }
}

/**
 * Always goes to the network through loadImage, with no bundled-drawable lookup for these ids.
 */
fun ImageView.loadOFTeamLogo(ofTeamId: Long) {
    loadImage("https://images.onefootball.com/icons/teams/164/$ofTeamId.png")
}

fun ImageView.loadCategoryLogo(ssCategory: SSCategory) {
    // A null or empty flag ends the function early and leaves the ImageView unchanged. Otherwise
    // the flag is lowercased, so "DE" becomes de, and ic_flag_de is tried first, then
    // ic_category_<id>.
    val countryAlpha2Lower = ssCategory.flag?.let { if (it.isNotEmpty()) it.lowercase() else "" }.orEmpty()
    if (countryAlpha2Lower.isEmpty()) return
    var resId = context.resources.getIdentifier("ic_flag_$countryAlpha2Lower", "drawable", context.packageName)
    if (resId == 0) {
        resId = context.resources.getIdentifier("ic_category_${ssCategory.id}", "drawable", context.packageName)
    }
    if (resId != 0) {
        setImageResource(resId)
        return
    }
    // With no bundled drawable, the remote flag path uses the category's alpha2 when it is
    // non-empty, lowercased with Locale.ROOT. Otherwise it uses the lowercased flag.
    val baseUrl = ApiUtil.getSSBaseApiUrl(context)
    val url: String = when {
        ssCategory.alpha2?.isNotEmpty() == true -> {
            val _alpha2 = ssCategory.alpha2!!.lowercase(Locale.ROOT)
            "${baseUrl}static/images/flags/$_alpha2.png"
        }
        countryAlpha2Lower.isNotEmpty() -> "${baseUrl}static/images/flags/$countryAlpha2Lower.png"
        else -> ""
    }
    if (url.isNotEmpty()) loadImage(url)
}

/**
 * Follows the same local-then-remote order as loadTeamLogo, keyed on ic_unique_tournament_<id> and
 * the unique-tournament image endpoint.
 */
fun ImageView.loadTournamentLogo(ssUniqueTournamentId: Int) {
    val resourceId =
        context.resources.getIdentifier(
            "ic_unique_tournament_$ssUniqueTournamentId",
            "drawable",
            context.packageName
        )
    if (resourceId != 0) {
        setImageResource(resourceId)
    } else {
        loadImage("${ApiUtil.getSSBaseApiUrl(context)}api/v1/unique-tournament/$ssUniqueTournamentId/image")
    }
}

/**
 * Builds the player image endpoint from the id and passes it to the String overload, so these
 * requests skip the header handling in loadImage.
 */
fun ImageView.loadPlayerImage(ssPlayerId: Long) {
    loadPlayerImage("${ApiUtil.getSSBaseApiUrl(context)}api/v1/player/$ssPlayerId/image")
}

fun ImageView.loadPlayerImage(imageUrl: String) {
    // Unlike loadImage, this sends no extra header, sets only a placeholder with no error
    // drawable, and crops the result to a circle. Non-404 failures are reported to Crashlytics in
    // the same way.
    GlideApp.with(context)
        .load(imageUrl)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (e != null) {
                    val exception404 = e.rootCauses.firstOrNull {
                        it is HttpException && it.statusCode == 404
                    }
                    if (exception404 == null) {
                        with(FirebaseCrashlytics.getInstance()) {
                            setCustomKey("url", imageUrl)
                            recordException(e)
                        }
                    }
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .placeholder(R.drawable.ic_default_profile_circle_24dp)
        .circleCrop()
        .into(this)
}

/**
 * Color.parseColor throws IllegalArgumentException when the string is not a colour it recognises,
 * such as "#FF0000".
 */
fun ImageView.setTint(color: String) {
    setTint(Color.parseColor(color))
}

/**
 * Null clears the tint list, so the image draws in its own colours. Otherwise a single-colour list
 * is applied with SRC_ATOP, which keeps the image's alpha and paints its visible pixels in that
 * colour.
 */
fun ImageView.setTint(@ColorInt color: Int?) {
    if (color == null) {
        ImageViewCompat.setImageTintList(this, null)
    } else {
        ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_ATOP)
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
    }
}

/**
 * Divides by the system display density and truncates, so with density 2.0, 45.dp is 22. It uses
 * the system resources rather than any context's resources.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by the density and truncates toward zero, so at density 2.625, 10.px is 26.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The Float forms keep the fraction, so at density 2.625, 10f.px is 26.25.
 */
val Float.dp: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * The same dp to px conversion as px, in the forms the screens call it: 4.getPx, 4.getPx(),
 * getPx(4) and getPx(4F). The JVM names keep them apart from the px getters.
 */
val Int.getPx: Int
    get() = px

@JvmName("intGetPx")
fun Int.getPx(): Int = px

@JvmName("dpToPx")
fun getPx(dp: Int): Int = dp.px

@JvmName("dpToPx")
fun getPx(dp: Float): Float = dp.px

fun deviceTimezoneInSeconds(): Int {
    // getOffset includes daylight saving time, so the result is the actual current offset.
    // For UTC+3 it returns 10800.
    return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
}

/**
 * Formats in the device's default locale and time zone. A pattern that SimpleDateFormat cannot
 * parse makes the constructor throw.
 */
fun Date.getFormattedDate(dateFormat: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(dateFormat).format(this)
}

fun Date.getReadableAgoDate(context: Context, defaultDateFormat: String = "dd/MM/yyyy"): String {
    // This is the elapsed milliseconds from this date to now. toDays truncates, so 47 hours gives
    // dateDiff 1 and 49 hours gives 2.
    val agoTime = Calendar.getInstance().time.time - time
    val dateDiff: Long = TimeUnit.MILLISECONDS.toDays(agoTime)

    // Shows a relative string only when the time since this date is between 0 and 11 whole days. A
    // future date gives a negative difference and falls through to the absolute format, as does
    // anything 12 days or older.
    return if (agoTime >= 0 && dateDiff <= 11) {
        if (dateDiff > 1) {
            // For example, a date 5 days ago passes 5 as the format argument of the day string.
            context.getString(R.string.__gun_once, dateDiff)
        } else {
            // Here the day difference is 0 or 1, so the elapsed time is under 48 hours. For
            // example, 30 hours ago gives hoursDiff 30, which is over 15 and is shown as one day.
            val hoursDiff = TimeUnit.MILLISECONDS.toHours(agoTime)
            if (hoursDiff > 15) context.getString(R.string.__gun_once, 1)
            else context.getString(R.string.__saat_once, hoursDiff)
        }
    } else getFormattedDate(dateFormat = defaultDateFormat)
}

/**
 * Treats the receiver as epoch seconds unless told it is milliseconds, multiplying by 1000 first.
 * It then prints yyyy-MM-dd in the device time zone.
 */
fun Long.getFormattedDate(isInMilliseconds: Boolean = false): String {
    val timestamp = if (!isInMilliseconds) this * 1000 else this
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val format = SimpleDateFormat("yyyy-MM-dd")
    return format.format(calendar.time)
}

/**
 * The input is epoch seconds, and the result is 24-hour HH:mm in the device's default time zone.
 * For example, 3600 shows 01:00 on a device set to UTC.
 */
fun getTime(timestampInSeconds: Long): String {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.timeInMillis = timestampInSeconds * 1000
    return DateFormat.format("HH:mm", calendar).toString()
}

/**
 * A non-empty name is returned as it is. Otherwise the first and last names are joined with a
 * space and any leading space is trimmed, so a null first name with last name "B" gives "B". A
 * null last name returns the first name alone, which may be empty.
 */
fun SSPlayer.getPlayerName(): String = name.ifEmpty {
    val firstName = this.firstName.orEmpty()
    lastName?.let {
        "$firstName $it".trimStart()
    } ?: firstName
}

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    // Copies the text into a SpannableStringBuilder and replaces each URLSpan with a ClickableSpan
    // over the same range. The URLSpan is then removed, so a tap only reports the url to onClicked
    // instead of opening it. With a null callback the links do nothing.
    val spannableString = SpannableStringBuilder.valueOf(text)
    val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    for (urlSpan in urls) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.let {
                    it(urlSpan.url)
                }
            }
        }, spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.removeSpan(urlSpan)
    }
    text = spannableString
    // LinkMovementMethod routes touches to ClickableSpans, and without it the spans never receive
    // clicks.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Legacy mode separates block elements such as paragraphs with blank lines. Call handleUrlClicks
 * after this, because it reads the URLSpans that this creates from anchor tags.
 */
fun TextView.setTextFromHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Each call starts a coroutine in a new Main-dispatcher scope that is not tied to any lifecycle.
 * The returned Job is the only handle for cancelling the runnable before it runs.
 */
fun runOnUiThreadWithDelay(delay: Long, runnable: () -> Unit): Job {
    return CoroutineScope(Dispatchers.Main).launch {
        kotlinx.coroutines.delay(delay)
        runnable()
    }
}
