package com.ixdalix.footballife.viewmodel.news

import android.os.Looper.getMainLooper
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.util.Resource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsListViewModelTest {

    @Test
    fun theNextPageStartsAfterTheLoadedNews() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        RetrofitInstance.init(app)
        val viewModel = NewsListViewModel(app, ApiRepository, null, null, true, false)
        fun page(load: () -> Unit): List<News> {
            // Resetting the LiveData to null first makes the poll wait for this page's Success
            // instead of returning the previous page.
            viewModel.newsList.value = null
            load()
            repeat(100) { if (viewModel.newsList.value !is Resource.Success) { Thread.sleep(50); shadowOf(getMainLooper()).idle() } }
            return viewModel.newsList.value!!.data!!
        }

        val first = page { viewModel.loadNewsList(null, null, 0) }
        // The offset for the next page is the number of news items already loaded.
        val second = page { viewModel.loadMore(first.size) }

        assertTrue(first.isNotEmpty() && second.isNotEmpty() && first.all { it.subtitle != null })
        assertTrue(first.last().newsTimestamp!! >= second.first().newsTimestamp!!)
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())
    }
}
