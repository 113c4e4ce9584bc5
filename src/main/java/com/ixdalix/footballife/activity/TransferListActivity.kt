/*
 * Shows a paged list of transfers with an adaptive banner ad below it. onCreate sets up the
 * toolbar, then gets TransferViewModel and observes its transferList, then builds the ad. Each
 * Resource that arrives updates isLoading and the views: Success creates or extends the list,
 * Error shows a message, and Loading shows a progress indicator. Once the first page is shown, a
 * scroll listener asks the view model for more items from the last item's id, and isLoading stops
 * it from asking again while a request is pending.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.TransferRecyclerAdapter
import com.ixdalix.footballife.databinding.ActivityTransferListBinding
import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.repository.OFRepository
import com.ixdalix.footballife.ui.VerticalSpaceItemDecoration
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.getPx
import com.ixdalix.footballife.viewmodel.transfer.TransferViewModel
import com.ixdalix.footballife.viewmodel.transfer.TransferViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Transferlerin listelendiği aktivite
 */
class TransferListActivity : BaseActivity() {

    private lateinit var binding: ActivityTransferListBinding
    val TAG = "TransferListActivity"
    /**
     * Set to true from a Loading emission until the next Success or Error; the scroll listener
     * reads it so that reaching the end of the list during a request does not call loadMore again.
     */
    var isLoading = false

    private lateinit var transferViewModel: TransferViewModel

    /**
     * Returns an anchored adaptive banner size whose width comes from the banner container, or
     * from the full screen width when the container reports 0 px because it has not been laid out
     * yet.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.llTransferListBannerContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp, which the adaptive size call expects; for example, 1080 px at
        // density 2.75 gives 392 dp after truncation.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
        getTransferList()
        // The ad is built last; views are not yet measured inside onCreate, so getAdSize normally
        // falls back to the screen width here.
        initAd()
    }

    private fun initAd() {
        // Picks one of two ad unit ids. The stored AdPlusBannerPercentage is the chance out of 100
        // of using the plus unit, so a stored 30 picks it when the draw is 1 to 30. A missing
        // value counts as 0 and always gives the transfers unit.
        var isPlus = false
        if (applicationContext != null) {
            applicationContext?.let {
                val pbStringValue = Prefs.getString(it, PrefsKey.AdPlusBannerPercentage)
                val pbValue: Int =
                    pbStringValue?.toInt() ?: 0
                val random = (1..100).random()
                isPlus = random <= pbValue
            }
        }
        // Create a new ad view.
        val adView = AdView(this)
        adView.adSize = getAdSize()

        adView.adUnitId =
            getString(if (isPlus) R.string.ad_plus_banner else R.string.banner_transfers)

        // Request the ad.
        adView.loadAd(AdRequest.Builder().build())
        binding.llTransferListBannerContainer.addView(adView)
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtTransferList)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * The toolbar's up arrow finishes this activity; any other item goes to the base
     * implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * ViewModelProvider keeps one TransferViewModel for this activity's scope, so a recreated
     * activity gets the existing instance and the factory runs only when none exists.
     */
    private fun getTransferList() {
        transferViewModel = ViewModelProvider(
            this,
            TransferViewModelProviderFactory(
                application,
                OFRepository()
            )
        ).get(TransferViewModel::class.java)
        transferViewModel.transferList.observe(this, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    isLoading = false
                    setAdapter(response.data)
                }
                is Resource.Error ->
                {
                    isLoading = false
                    showError(response.message)
                }
                is Resource.Loading -> {
                    isLoading = true
                    showLoading(true)
                }
            }
        })
    }

    /**
     * Without a message, the generic load-failure string is used. If a list is already shown, for
     * example when a later page fails or comes back empty, the error appears as a toast and the
     * list stays. Otherwise the error view replaces the list.
     */
    private fun showError(message: UiText? = null) {
        binding.pbTransferListLoading.visibility = View.GONE
        val error = message?.asString(applicationContext) ?: getString(R.string.transferler_yuklenemedi)

        if(binding.rvTransferList.adapter != null)
        {
            showToast(error)
            binding.evTransferListError.visibility = View.GONE
        }
        else {
            binding.evTransferListError.setError(error)
            binding.evTransferListError.visibility = View.VISIBLE
            binding.rvTransferList.visibility = View.GONE
        }
        binding.llTransferListLoadingMore.visibility = View.GONE
    }

    private fun showToast(message: String)
    {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Chooses the indicator by whether an adapter exists: the loading-more footer when adding to
     * an existing list, or the central progress bar for the first load. Passing false hides both.
     */
    private fun showLoading(loading: Boolean) {
        binding.evTransferListError.visibility = View.GONE
        if(binding.rvTransferList.adapter != null)
        {
            binding.pbTransferListLoading.visibility = View.GONE
            binding.llTransferListLoadingMore.visibility = if (loading) View.VISIBLE else View.GONE
        }
        else
        {
            binding.llTransferListLoadingMore.visibility = View.GONE
            binding.pbTransferListLoading.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null or empty data goes to showError with the default message. The first non-empty page sets
     * the layout manager, the item spacing, the adapter and the scroll listener. Later pages only
     * append through addItems, so those setup steps run once.
     */
    private fun setAdapter(transfers: List<OFTransfer>?) {
        showLoading(false)
        if (!transfers.isNullOrEmpty()) {
            if (binding.rvTransferList.adapter != null && binding.rvTransferList.adapter is TransferRecyclerAdapter) {
                (binding.rvTransferList.adapter as TransferRecyclerAdapter).addItems(
                    transfers
                )
            } else {
                binding.rvTransferList.layoutManager =
                    LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                val spaceDecoration = VerticalSpaceItemDecoration(8.getPx())
                binding.rvTransferList.addItemDecoration(spaceDecoration)
                val adapter = TransferRecyclerAdapter(transfers)
                binding.rvTransferList.adapter = adapter
                initLoadMoreListener()
            }

        } else {
            showError()
        }
    }

    private fun initLoadMoreListener() {
        binding.rvTransferList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if(!isLoading)
                {
                    // Triggers when the last item is completely visible; with 20 items, that is
                    // position 19.
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.adapter?.itemCount ?: 0) - 1)
                    {
                        //ListeyeItem Ekle
                        val adapter = recyclerView.adapter as TransferRecyclerAdapter
                        // The result of loadMore arrives through the observer in getTransferList,
                        // where Loading sets isLoading and blocks repeated calls while the user
                        // keeps scrolling.
                        val latestTransferId = adapter.getLatestItemId()
                        transferViewModel.loadMore(latestTransferId)
                    }
                }
            }
        })
    }

}
