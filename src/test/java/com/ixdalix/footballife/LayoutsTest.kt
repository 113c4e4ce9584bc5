/*
 * Starts a plain AppCompatActivity under Robolectric, then finds every view-binding class by name
 * and calls its static inflate method, so a layout that cannot inflate or bind makes the test
 * fail.
 */
package com.ixdalix.footballife

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout inflates under the app theme through its view-binding class, so each bound view
 * exists with the class and id the binding expects.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that the activity, and the inflater taken from it,
        // resolve the layout attributes against AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        // The binding class names come from the file names in the databinding source folder, read
        // relative to the working directory and stripped of ".java"; list() returns null for a
        // missing folder, and the !! then throws.
        val bindings = File("src/main/java/com/ixdalix/footballife/databinding").list()!!.map { it.removeSuffix(".java") }
        // The count is pinned, so adding or removing a binding file fails here until the number is
        // updated.
        assertEquals(97, bindings.size)
        for (name in bindings) {
            // Reflection calls inflate(LayoutInflater) on each class, and the class name is the
            // assertion message, so a failure names the layout.
            val binding = Class.forName("com.ixdalix.footballife.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
        }
    }
}
