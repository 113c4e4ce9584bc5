/*
 * Shows one news article, chosen by id from the extras, inside a fragment container. NewsViewModel
 * loads the article, and the activity switches between a progress bar, an error view and the
 * article fragment as Loading, Error and Success arrive. An article with pictures opens in the
 * gallery fragment and any other in the text fragment. Each fragment is told whether the article
 * is match media and whether the screen came from a notification.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityNewsDetailsBinding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.fragment.NewsDetailsGalleryV3Fragment
import com.ixdalix.footballife.fragment.NewsDetailsTextFragment
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.news.NewsViewModel
import com.ixdalix.footballife.viewmodel.news.NewsViewModelProviderFactory

class NewsDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Long id from in-app callers; it is checked before CONTENT_ID.
         */
        const val NEWS_ID = "news_id"
        const val IS_MATCH_MEDIA = "is_match_media"
        const val IS_NOTIFICATION = "is_notification"
        // A news notification carries the news id as a string under this key.
        const val CONTENT_ID = "contentId"
    }

    private lateinit var binding: ActivityNewsDetailsBinding
    private lateinit var newsViewModel: NewsViewModel

    private val TAG = "NewsDetailsActivity"
    /**
     * Stays 0 when neither key is present or when contentId is not a number.
     */
    private var newsId: Long = 0
    private var isMatchMedia = false
    private var isNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let { bundle ->
            isNotification = bundle.getBoolean(IS_NOTIFICATION)
            isMatchMedia = bundle.getBoolean(IS_MATCH_MEDIA)
            // containsKey is needed because getLong returns 0 for a missing key, which would hide
            // the string form. For example, contentId "125" with no news_id gives 125, and "abc"
            // gives 0.
            newsId = if (bundle.containsKey(NEWS_ID)) bundle.getLong(NEWS_ID)
            else bundle.getString(CONTENT_ID)?.toLongOrNull() ?: 0
        }

        initViewModel()
        // After recreation the fragment manager restores a shown article itself; otherwise load it.
        if (supportFragmentManager.findFragmentById(R.id.fcvNewsDetails) == null) newsViewModel.loadNewsDetails(newsId)
    }

    private fun initViewModel() {
        // The provider keeps the view model across recreation, so the new observer receives its
        // last newsDetails value again.
        newsViewModel = ViewModelProvider(
            this,
            NewsViewModelProviderFactory(application, ApiRepository)
        )[NewsViewModel::class.java]
        newsViewModel.newsDetails.observe(this) { newsResource ->
            when (newsResource) {
                is Resource.Loading -> showLoading()
                is Resource.Error -> showError(newsResource.message)
                is Resource.Success -> newsResource.data?.let { showNews(it) } ?: showError()
            }
        }
    }

    /**
     * An article with pictures opens as the vertical gallery, any other one as text.
     */
    private fun showNews(news: News) {
        binding.pbNewsDetailsLoading.visibility = View.GONE
        binding.evNewsDetailsError.visibility = View.GONE
        binding.fcvNewsDetails.visibility = View.VISIBLE
        // The views are switched first, but a fragment that is already present, whether restored
        // or from an earlier Success, is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.fcvNewsDetails) != null) return

        val transaction = supportFragmentManager.beginTransaction()
        if (!news.pictures.isNullOrEmpty()) {
            transaction.replace(
                R.id.fcvNewsDetails,
                NewsDetailsGalleryV3Fragment.getInstance(news, isMatchMedia, isNotification),
                NewsDetailsGalleryV3Fragment.FRAGMENT_TAG
            )
        } else {
            transaction.replace(
                R.id.fcvNewsDetails,
                NewsDetailsTextFragment.getInstance(news, isMatchMedia, isNotification),
                NewsDetailsTextFragment.FRAGMENT_TAG
            )
        }
        transaction.commit()
    }

    private fun showLoading() {
        binding.evNewsDetailsError.visibility = View.GONE
        binding.fcvNewsDetails.visibility = View.GONE
        binding.pbNewsDetailsLoading.visibility = View.VISIBLE
    }

    /**
     * With no message, the haber_icerigi_yuklenemedi string is shown.
     */
    private fun showError(message: UiText? = null) {
        binding.pbNewsDetailsLoading.visibility = View.GONE
        binding.fcvNewsDetails.visibility = View.GONE
        binding.evNewsDetailsError.setError(
            message?.asString(this) ?: getString(R.string.haber_icerigi_yuklenemedi)
        )
        binding.evNewsDetailsError.visibility = View.VISIBLE
    }
}
