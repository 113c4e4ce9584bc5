package com.ixdalix.footballife.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The host that starts the app (README, "Start"): it runs the stand-in server, starts the
 * launcher activity of the manifest and then acts as a user would: next through the intro, tap
 * the first team and confirm, switch the bottom navigation pages, open every drawer entry. For
 * each screen it prints the activity's name and the texts shown and writes a PNG under
 * target/app-start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {

    /**
     * The path is relative to the working directory the tests run in.
     */
    private val outDir = File("target/app-start").apply { mkdirs() }
    private val report = StringBuilder()
    private var screenCount = 0
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        StandInServer.start()

        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current = launch(launchIntent)

        // Intro pages: "next" until the app opens another screen.
        while (true) {
            show(current.get(), "intro page")
            click(current.get(), "bIntroNext")
            val started = next(current)
            if (started != null) {
                current = started
                break
            }
        }

        // Team selection: tap the first listed team, then the confirm button.
        waitUntil { recyclerView(current.get(), "rvTeamSelectionTeams")?.childCount ?: 0 > 0 }
        show(current.get(), "teams")
        // The tap goes to the root view as down and up events, so whatever handles touches in the
        // row receives it.
        tap(recyclerView(current.get(), "rvTeamSelectionTeams")!!.getChildAt(0))
        show(current.get(), "first team tapped")
        click(current.get(), "bTeamSelectionStart")
        // The team screen is destroyed by next() if it finished.
        current = next(current)!!

        // Main screen: the bottom navigation pages.
        val main = current
        show(main.get(), "page 1")
        // The main screen opens on page 1. The other pages are reached by their menu item ids,
        // taken by name.
        listOf("standingsFragment", "fixtureFragment").forEachIndexed { index, item ->
            click(main.get(), item)
            show(main.get(), "page ${index + 2}")
        }

        // Every drawer entry, opened from the drawer.
        openDrawer(main.get())
        show(main.get(), "drawer")
        val slider = recyclerView(main.get(), "sliderMain")!!
        val count = slider.adapter!!.itemCount
        // The entries' names as the open drawer shows them (a rebound row may not have its text yet).
        val labels = (0 until count).map { slider.findViewHolderForAdapterPosition(it)?.itemView?.let(::texts) }
        for (position in 0 until count) {
            openDrawer(main.get())
            // Scrolling binds the row. A row still without a view holder, or that is not
            // clickable, is skipped.
            slider.scrollToPosition(position)
            idle(200)
            val itemView = slider.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (!itemView.isClickable && !itemView.hasOnClickListeners()) continue
            val label = (labels[position] ?: texts(itemView)).joinToString(" ")
            // nextStartedActivity removes one intent per call. Draining it leaves next() only the
            // intent this click starts.
            while (shadowOf(main.get()).nextStartedActivity != null) Unit
            itemView.performClick()
            // finishPrevious = false keeps the main activity. It is brought back after each screen
            // opened from the drawer.
            val opened = next(main, finishPrevious = false) ?: continue
            show(opened.get(), "drawer: $label")
            opened.pause().stop().destroy()
            // onScreen is pointed back at main so idle() draws its frames again.
            main.restart().resume()
            onScreen = main.get()
        }

        // The report is written once, after every screen has been shown.
        File(outDir, "screens.txt").writeText(report.toString())
    }

    private fun launch(intent: android.content.Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { onScreen = it.get() }
    }

    /** The activity the current one started, if any; the current one is paused (or finished). */
    private fun next(
        current: ActivityController<Activity>,
        finishPrevious: Boolean = true
    ): ActivityController<Activity>? {
        idle(300)
        // Reading nextStartedActivity removes that intent, so a later call sees only newer ones.
        val intent = shadowOf(current.get()).nextStartedActivity ?: return null
        current.pause().stop()
        // Only a finishing activity is destroyed. One that stays is left stopped under the new
        // one.
        if (finishPrevious && current.get().isFinishing) current.destroy()
        return launch(intent)
    }

    private fun show(activity: Activity, label: String) {
        settle(activity)
        screenCount++
        val name = activity.javaClass.simpleName
        val texts = texts(activity.window.decorView)
        val block = "== $screenCount. $name ($label)\n" + texts.joinToString("\n") { "   $it" } + "\n"
        print(block)
        report.append(block)
        // For example, the third screen of MainActivity is saved as "03-MainActivity.png".
        png(activity, String.format("%02d-%s", screenCount, name))
    }

    private fun texts(root: View): List<String> =
        findAll(root).filterIsInstance<TextView>()
            .filter { it.isShown && it.getGlobalVisibleRect(Rect()) && it.text.isNotBlank() }
            .map { it.text.toString().replace('\n', ' ') }

    private fun png(activity: Activity, name: String) {
        val decor = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid window gets no image.
        if (decor.width == 0 || decor.height == 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(outDir, "$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun findAll(root: View): List<View> {
        val views = mutableListOf(root)
        if (root is ViewGroup) (0 until root.childCount).forEach { views += findAll(root.getChildAt(it)) }
        return views
    }

    private fun byId(activity: Activity, idName: String): View? {
        // Ids are looked up by name; getIdentifier returns 0 when the app has no such id.
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return if (id == 0) null else activity.findViewById(id)
    }

    private fun recyclerView(activity: Activity, idName: String): RecyclerView? =
        when (val view = byId(activity, idName)) {
            is RecyclerView -> view
            is ViewGroup -> findAll(view).filterIsInstance<RecyclerView>().firstOrNull()
            else -> null
        }

    private fun click(activity: Activity, idName: String) {
        byId(activity, idName)!!.performClick()
        idle(300)
    }

    /** A finger tap (down, up) in the middle of the view. */
    private fun tap(view: View) {
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        val root = view.rootView
        MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0).also {
            root.dispatchTouchEvent(it); it.recycle()
        }
        MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0).also {
            root.dispatchTouchEvent(it); it.recycle()
        }
        idle(300)
    }

    /** The toolbar's navigation (drawer) button, unless the drawer is open already. */
    private fun openDrawer(activity: Activity) {
        val drawer = findAll(activity.window.decorView).filterIsInstance<DrawerLayout>().first()
        if (drawer.isDrawerOpen(GravityCompat.START)) return
        val toolbar = findAll(activity.window.decorView).filterIsInstance<Toolbar>().first()
        // The first ImageButton in the toolbar is taken to be the navigation button.
        findAll(toolbar).filterIsInstance<ImageButton>().first().performClick()
        idle(500)
    }

    /** The activity on screen, whose frames idle() draws. */
    private var onScreen: Activity? = null
    /**
     * Drawing into a 1×1 bitmap still runs the view animations, without the cost of a full-size
     * canvas.
     */
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    /**
     * Lets the app run for the given time: the main looper's tasks and one drawn frame each 50 ms
     * (a frame is what moves view animations such as the drawer's on; no display draws here).
     */
    private fun idle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            // Each step runs 50 ms of looper time, then sleeps so background threads can post
            // their results. 300 ms gives six steps.
            looper.idleFor(Duration.ofMillis(50))
            onScreen?.window?.decorView?.draw(frame)
            Thread.sleep(50)
            left -= 50
        }
    }

    private fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // On timeout this returns without failing; the caller's next step shows the failure.
        while (!condition() && System.currentTimeMillis() < end) idle(100)
    }

    /** Waits (at most 10 s) until the texts on screen have not changed for a second. */
    private fun settle(activity: Activity) {
        val end = System.currentTimeMillis() + 10_000
        var last = texts(activity.window.decorView)
        // For example, texts that stop changing at 2.3 s end the wait at about 3.3 s. Texts that
        // keep changing end it at 10 s.
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            idle(100)
            val now = texts(activity.window.decorView)
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince >= 1_000) {
                break
            }
        }
    }
}
