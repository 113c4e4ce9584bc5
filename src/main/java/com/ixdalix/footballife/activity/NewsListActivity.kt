/*
 * Shows a paged list of news, either filtered to one team or unfiltered, with a swipe-to-refresh
 * spinner and a banner ad. onCreate reads the team id, then builds the toolbar, view model and
 * recycler view before requesting the first page, because newsListViewModel is lateinit. Pages
 * come back through the view model's newsList LiveData as Loading, Success or Error, and the
 * observer either replaces the adapter or appends to it. A scroll listener asks for further pages,
 * gated by isLoading, loadMoreCounter and a limit read from the app config.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.EventMediaAdapter
import com.ixdalix.footballife.databinding.ActivityNewsListBinding
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.ui.VerticalSpaceItemDecoration
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.news.NewsListViewModel
import com.ixdalix.footballife.viewmodel.news.NewsListViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class NewsListActivity : BaseActivity() {

    private lateinit var binding: ActivityNewsListBinding
    private lateinit var newsListViewModel: NewsListViewModel

    val TAG = "NewsListActivity"
    var ssTeamId: Long? = null
    /**
     * True while a page request is pending, so scrolling to the bottom again does not fire a
     * second load.
     */
    var isLoading = false
    /**
     * Counts load-more requests made in this activity; it is compared against maxLoadMoreCount.
     */
    var loadMoreCounter = 0
    /**
     * Null until the config supplies a value; while null, load-more has no limit.
     */
    var maxLoadMoreCount: Int? = null

    companion object {
        val SS_TEAM_ID = "ss-team-id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so a missing or non-positive id leaves
        // ssTeamId null and the list unfiltered.
        intent.extras?.getLong(SS_TEAM_ID)?.let { anInt ->
            ssTeamId = if (anInt > 0) anInt else null
        }
        binding = ActivityNewsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initializeViews creates the view model, so it has to run before getNewsList uses it.
        initializeViews()
        getNewsList()
        initConfig()
        initAd()
    }

    private fun initAd() {
        // With a stored percentage of 30, a random number from 1 to 100 picks the plus banner when
        // it is 30 or less, about 30% of the time; a missing value gives 0 and never picks it.
        var plusBanner = false
        applicationContext?.let {
            val percentage =
                Prefs.getString(it, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0
            val randomNumber = (1..100).random()
            plusBanner = randomNumber <= percentage
        }
        val adView = AdView(this)
        adView.adSize = getAdSize()
        adView.adUnitId = if (plusBanner) getString(R.string.ad_plus_banner) else
                getString(R.string.banner_news_list)
        adView.loadAd(AdRequest.Builder().build())
        binding.llNewsListBannerContainer.addView(adView)
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // initAd runs in onCreate, before layout, so the container width can still be 0; in that
        // case the full screen width is used instead.
        var adWidthPixels: Float = binding.llNewsListBannerContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // The adaptive banner API takes a width in dp, for example 1080 px at density 2.75 gives
        // 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtNewsList)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        // Looks up a drawable named from the id, for example team_12 for id 12; getIdentifier
        // returns 0 when none exists, and the toolbar then gets no logo.
        ssTeamId?.let { defTeamId ->
            val resourceId =
                resources.getIdentifier(
                    "team_${defTeamId}",
                    "drawable",
                    packageName
                )
            if (resourceId != 0) {
                binding.mtNewsList.logo = resources.getDrawable(resourceId, null)
                binding.mtNewsList.logoDescription = getString(R.string.haberler)
            }
        }
        binding.srlNewsList.setColorSchemeResources(
            R.color.primarySoftColor,
            R.color.secondarySoftColor
        )
        // A pull reloads the first page; the observer sees isRefreshing still true and replaces
        // the list instead of appending.
        binding.srlNewsList.setOnRefreshListener {
            getNewsList()
        }
        initViewModel()
        initRecyclerView()
    }

    private fun initViewModel() {
        val repository = ApiRepository
        newsListViewModel = ViewModelProvider(
            this,
            NewsListViewModelProviderFactory(application, repository, ssTeamId, null, hasSubtitle = false)
        )[NewsListViewModel::class.java]
        newsListViewModel.newsList.observe(this, { newsListResources ->
            when (newsListResources) {
                is Resource.Success -> {
                    isLoading = false
                    // isRefreshing is read before it is reset on the next line; reversing them
                    // would append refreshed data onto the old list.
                    setAdapter(newsListResources.data, binding.srlNewsList.isRefreshing)
                    binding.srlNewsList.isRefreshing = false
                }
                is Resource.Error -> {
                    isLoading = false
                    binding.srlNewsList.isRefreshing = false
                    showError(newsListResources.message)
                }
                is Resource.Loading -> {
                    isLoading = true
                    // During a swipe refresh the swipe spinner already shows progress, so no
                    // second indicator is shown.
                    if (!binding.srlNewsList.isRefreshing) showLoading(true)
                }
            }


        })
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvNewsList.layoutManager = linearLayoutManager
        val itemDecoration = VerticalSpaceItemDecoration(4.getPx)
        binding.rvNewsList.addItemDecoration(itemDecoration)
        initLoadMoreListener()
    }

    private fun getNewsList() {
        newsListViewModel.loadNewsList(ssTeamId, null)
    }

    /**
     * Once a list is shown, an error appears as a toast and the list stays; with no adapter yet,
     * the message fills the empty screen instead.
     */
    private fun showError(message: UiText? = null) {
        binding.pbNewsListLoading.visibility = View.GONE

        val resultMessage = message?.asString(applicationContext)
            ?: getString(R.string.haber_listesi_yuklenemedi)
        if (binding.rvNewsList.adapter != null) {
            showToast(resultMessage)
            binding.tvNewsListMessage.visibility = View.GONE
        } else {
            binding.tvNewsListMessage.text = resultMessage
            binding.tvNewsListMessage.visibility = View.VISIBLE
        }
        binding.llNewsListLoadingMore.visibility = View.GONE
    }

    private fun showToast(resultMessage: String) {
        Toast.makeText(applicationContext, resultMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * With an adapter in place, loading shows the footer row below the list; before the first
     * page, it shows the full-screen progress bar.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.tvNewsListMessage.visibility = View.GONE
        if (binding.rvNewsList.adapter != null) {
            binding.llNewsListLoadingMore.visibility =
                if (!isLoading) View.GONE else View.VISIBLE
            binding.pbNewsListLoading.visibility = View.GONE
        } else {
            binding.llNewsListLoadingMore.visibility = View.GONE
            binding.pbNewsListLoading.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun setAdapter(data: List<News>?, isRefreshing: Boolean = false) {
        showLoading(false)
        // A null or empty page counts as a failure and shows the default message, including a
        // load-more page that came back empty.
        if (data.isNullOrEmpty())
            showError()
        else {
            // A fresh adapter is made on the first page or a refresh; any later page is appended
            // to the existing one.
            if (isRefreshing || binding.rvNewsList.adapter !is EventMediaAdapter)
                binding.rvNewsList.adapter = EventMediaAdapter(data, false)
            else
                (binding.rvNewsList.adapter as EventMediaAdapter).addItems(data)
        }
    }

    private fun initLoadMoreListener() {
        binding.rvNewsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (!isLoading) {
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // Fires when the last item is fully in view; a request is only sent when
                    // nothing is loading.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        // With a limit of 3, requests go out while the counter is 0, 1 and 2, and
                        // then stop.
                        if (maxLoadMoreCount == null || loadMoreCounter < maxLoadMoreCount!!) {
                            loadMoreCounter++
                            newsListViewModel.loadMore(itemCount)
                            Firebase.analytics.logEvent(
                                "news_list_load_more",
                                Bundle().apply { putInt("load_more_counter", loadMoreCounter) }
                            )
                        }
                    }
                }
            }
        })
    }

    private fun initConfig() {
        configViewModel.appConfigList.observe(this) { configListResources ->
            when (configListResources) {
                is Resource.Success -> {
                    configListResources.data?.let { configList ->
                        maxLoadMoreCount = configList.firstOrNull {
                            it.key == "newListMaxLoadMoreCount"
                        }?.value?.toInt()
                    }
                }
                else -> {

                }
            }

        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
