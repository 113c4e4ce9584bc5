/*
 * Checks, under Robolectric, that NewsSliderFragmentAdapter makes one page per news item, with
 * each page showing the title of the item at its own index. The test builds a host activity and
 * two items, creates every page, attaches them, then reads back the title views.
 */
package com.ixdalix.footballife.adapter.viewpager

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.News
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsSliderFragmentAdapterTest {

    @Test
    fun eachPageShowsItsOwnNews() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the title and the id, taken from the index, differ between items.
        val news = listOf("Derbi kazanıldı", "Transfer açıklandı").mapIndexed { i, title ->
            News(i.toLong(), title, "", null, content = null, videoUrl = null, pictures = null,
                newsTimestamp = null, lastUpdatedTimestamp = null)
        }
        val adapter = NewsSliderFragmentAdapter(activity, news)

        // the pager adds every page that it creates to the activity
        val pages = news.indices.map { adapter.createFragment(it) }
        // commitNow attaches each page at once, so its view exists before requireView is called;
        // requireView throws if the view was never created.
        pages.forEach { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        // Comparing the lists in order also checks that each page sits at the position of its
        // news.
        assertEquals(news.map { it.title },
            pages.map { it.requireView().findViewById<TextView>(R.id.tvMyTeamNewsSliderTitle).text.toString() })
    }
}
