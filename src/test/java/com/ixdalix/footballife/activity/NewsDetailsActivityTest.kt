/*
 * Opens the news detail screen for articles the server serves and checks what the screen shows
 * against that server's JSON. Articles without pictures show as text and articles with pictures
 * show in the gallery. A reaction tap is checked in order: first offline, then online, then on the
 * server count, the bars, the Room database and a reopened screen. An unknown id must show the
 * error view. Each test waits for the right fragment's view or an asynchronous change before
 * asserting.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.adapter.recycler.NewsGalleryRecyclerAdapter
import com.ixdalix.footballife.fragment.NewsDetailsGalleryV3Fragment
import com.ixdalix.footballife.fragment.NewsDetailsTextFragment
import com.ixdalix.footballife.room.AppDatabase
import com.ixdalix.footballife.ui.AnimatedReactionView
import com.ixdalix.footballife.ui.ErrorView
import com.ixdalix.footballife.ui.UserReactionView
import com.ixdalix.footballife.util.enums.InAdapterItemType
import com.ixdalix.footballife.util.enums.ReactionEmojiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The news server is started before each test, so the news ids and JSON it serves can be read.
     */
    @Before
    fun setUp() = StandInServer.start()

    /**
     * Builds the intent from the given extras and takes the activity through its whole start-up
     * lifecycle.
     */
    private fun open(extras: Bundle): NewsDetailsActivity =
        Robolectric.buildActivity(NewsDetailsActivity::class.java, Intent(app, NewsDetailsActivity::class.java).putExtras(extras))
            .setup().get()

    private fun openNews(newsId: Long) = open(Bundle().apply { putLong("news_id", newsId) })

    private fun <T : View> NewsDetailsActivity.view(id: Int): T = findViewById(id)

    @Test
    fun notificationOpensAnArticleWithoutPicturesAsText() {
        // Only the news id is handed over here, as a string under contentId, the way a
        // notification does it.
        val newsId = StandInServer.newsIds(withPictures = false).first()
        val news = server("app/news/$newsId")
        // the bundle a news notification hands over through the intro screen
        val activity = open(Bundle().apply { putString("type", "news"); putString("contentId", "$newsId"); putBoolean("is_notification", true) })
        waitUntil { activity.supportFragmentManager.findFragmentByTag(NewsDetailsTextFragment.FRAGMENT_TAG)?.view != null }

        assertEquals(news["t"].asString, activity.view<TextView>(R.id.cstNewsHeaderTitle).text.toString())
        val body = activity.view<TextView>(R.id.tvNewsDetailsTextContent).text.toString()
        // The body must equal the server's HTML content ("c") rendered to plain text in legacy
        // mode; both sides are trimmed, since the rendered text may end with blank lines.
        assertEquals(Html.fromHtml(news["c"].asString, Html.FROM_HTML_MODE_LEGACY).toString().trim(), body.trim())
        assertFalse(body.contains("<p>"))
    }

    @Test
    fun articleWithPicturesShowsTheGalleryWithEveryPicture() {
        val newsId = StandInServer.newsIds(withPictures = true).first()
        // The expected picture URLs come from the "iu" field of each item in the article's "p"
        // array, in order.
        val pictures = server("app/news/$newsId").getAsJsonArray("p").map { it.asJsonObject["iu"].asString }
        val activity = openNews(newsId)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(NewsDetailsGalleryV3Fragment.FRAGMENT_TAG)?.view != null }

        val rv = activity.view<RecyclerView>(R.id.rvNewsDetailsGalleryV3)
        // The RecyclerView holds a ConcatAdapter, and exactly one of its parts must be the gallery
        // adapter.
        val gallery = (rv.adapter as ConcatAdapter).adapters.filterIsInstance<NewsGalleryRecyclerAdapter>().single()
        // Only CONTENT items are counted, so rows of other types in the gallery are left out.
        val shown = gallery.items.filter { it.inAdapterItemType == InAdapterItemType.CONTENT }.map { it.item }
        assertEquals(pictures, shown.map { it.newsPicture.imgUrl })
        // Pages are numbered from one, e.g. three pictures give pages 1, 2 and 3.
        assertEquals((1..pictures.size).toList(), shown.map { it.currentPage })
        // the rows draw the pictures with their page numbers
        val pageInfos = UiRestKit.rows(rv).flatMap { UiRestKit.texts(it) }.filter { it.matches(Regex("\\d+/\\d+")) }
        // With three pictures, the drawn labels must read "1/3", "2/3", "3/3" in that order.
        assertEquals((1..pictures.size).map { "$it/${pictures.size}" }, pageInfos)
    }

    @Test
    fun chosenReactionIsPostedShownStoredAndLocksTheArticleAndAnOfflineTapLeavesItOpen() {
        val newsId = StandInServer.newsIds(withPictures = false).last()
        // The reaction counts before the tap, keyed by reaction code.
        val before = server("app/news/$newsId").getAsJsonObject("r").entrySet().associate { it.key to it.value.asInt }
        val activity = openNews(newsId)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(NewsDetailsTextFragment.FRAGMENT_TAG)?.view != null }

        val reactions = activity.view<UserReactionView>(R.id.urvNewsDetailsText)
        val wowTap = reactions.findViewById<AnimatedReactionView>(R.id.arvNewsDetailsTextWow).findViewById<View>(R.id.cstAnimatedReaction)
        // offline, the tap only tells so and the reactions stay open for another try
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With the default network switched off, the tap must only show the no-connection toast
        // and leave the reactions enabled.
        connectivity.setDefaultNetworkActive(false)
        wowTap.performClick()
        assertEquals(app.getString(R.string.internet_baglantisi_yok_tekrar_deneyin), ShadowToast.getTextOfLatestToast())
        assertTrue(reactions.isEnabled)
        connectivity.setDefaultNetworkActive(true)
        wowTap.performClick()
        val after = { server("app/news/$newsId").getAsJsonObject("r")["w"].asInt }
        // The server's wow count must rise by exactly one.
        assertTrue(waitUntil { after() == before.getValue("w") + 1 })

        // the bars show the new shares, wow counted once more
        val counts = before + ("w" to before.getValue("w") + 1)
        val bar = { code: String -> reactions.findViewById<AnimatedReactionView>(idOf(code)).findViewById<View>(R.id.cstAnimatedReactionResultBar) }
        // A bar's weight is its count times 100 divided by the new total, using integer division;
        // e.g. with wow at 4 and a total of 20, the weight is 4*100/20 = 20.
        assertTrue(waitUntil { weight(bar("w")) == counts.getValue("w") * 100 / counts.values.sum() })
        // Other bars are recomputed against the larger total as well, shown here with "k".
        assertEquals(counts.getValue("k") * 100 / counts.values.sum(), weight(bar("k")))

        // The test opens the app's database by its file name and allows queries on the main
        // thread, so the stored reaction can be read directly.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "slcepte-db").allowMainThreadQueries().build()
        assertTrue(waitUntil { db.newsReactionDao().getNewsReaction(newsId)?.code == "w" })

        // opened again, the saved reaction is marked and no other can be chosen
        val again = openNews(newsId)
        waitUntil { again.supportFragmentManager.findFragmentByTag(NewsDetailsTextFragment.FRAGMENT_TAG)?.view != null }
        val againReactions = again.view<UserReactionView>(R.id.urvNewsDetailsText)
        // On a fresh screen the saved reaction disables the reaction view once it has loaded.
        assertTrue(waitUntil { !againReactions.isEnabled })
        val wow = againReactions.findViewById<AnimatedReactionView>(R.id.arvNewsDetailsTextWow)
        assertEquals(View.VISIBLE, wow.findViewById<View>(R.id.cstAnimatedReactionSelectionBackground).visibility)
        // Another reaction, here like, cannot be chosen.
        assertFalse(againReactions.findViewById<AnimatedReactionView>(R.id.arvNewsDetailsTextLike).isEnabled)
    }

    @Test
    fun unknownNewsIdShowsTheError() {
        // Adding 1000 to the largest known id gives an id that the server does not serve.
        val unknown = (StandInServer.newsIds(true) + StandInServer.newsIds(false)).max() + 1000
        val activity = openNews(unknown)
        val error = activity.view<ErrorView>(R.id.evNewsDetailsError)
        assertTrue(waitUntil { error.visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.haber_icerigi_yuklenemedi), activity.view<TextView>(R.id.cstErrorMessage).text.toString())
        // Along with the error, the loading indicator must be gone.
        assertEquals(View.GONE, activity.view<View>(R.id.pbNewsDetailsLoading).visibility)
    }

    /**
     * Maps a reaction code to its view id in the text layout; a code that findByCode does not know
     * makes the !! throw.
     */
    private fun idOf(code: String) = when (ReactionEmojiType.findByCode(code)!!) {
        ReactionEmojiType.LIKE -> R.id.arvNewsDetailsTextLike
        ReactionEmojiType.COOL -> R.id.arvNewsDetailsTextCool
        ReactionEmojiType.LAUGH -> R.id.arvNewsDetailsTextLaugh
        ReactionEmojiType.WOW -> R.id.arvNewsDetailsTextWow
        ReactionEmojiType.SAD -> R.id.arvNewsDetailsTextSad
        ReactionEmojiType.ANGRY -> R.id.arvNewsDetailsTextAngry
    }

    /**
     * Reads the result bar's LinearLayout weight as an integer so it can be compared with the
     * computed percentage.
     */
    private fun weight(bar: View) = (bar.layoutParams as android.widget.LinearLayout.LayoutParams).weight.toInt()
}
