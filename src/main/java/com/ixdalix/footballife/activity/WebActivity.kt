/*
 * Shows one web page whose address comes from the launching intent's extra under URL. onCreate
 * reads that extra, and initalizeViews then sets up the toolbar and attaches a WebViewClient that
 * shows the progress bar from page start to page finish. The page loads only when Networking
 * reports a connection; otherwise an error view replaces the web view.
 */
package com.ixdalix.footballife.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityWebBinding
import com.ixdalix.footballife.util.Networking

class WebActivity : BaseActivity() {

    private lateinit var binding: ActivityWebBinding
    private var url: String? = null
    private val TAG = "WebActivity"

    companion object {
        /**
         * Extra key that callers use to pass the page address to this activity.
         */
        val URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // url stays null when there are no extras or the key is absent, which initalizeViews
        // treats like an empty address.
        intent.extras?.let {
            val extraUrl = it.getString(URL)
            extraUrl?.let {
                this.url = extraUrl
            }
        }

        initalizeViews()
    }

    private fun showError(message: String) {
        binding.evWebError.setError(message)
        binding.evWebError.visibility = View.VISIBLE
        binding.wvWeb.visibility = View.GONE
        binding.pbWebLoading.visibility = View.GONE
    }

    private fun initalizeViews() {
        binding.mtWeb.title = ""
        setSupportActionBar(binding.mtWeb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val value = url
        if (!value.isNullOrEmpty()) {
            // Clearing the cache, including disk files, before loading means the page is fetched
            // again instead of served from a stored copy.
            binding.wvWeb.clearCache(true)
            binding.wvWeb.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.pbWebLoading.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.pbWebLoading.visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            }
            if (Networking.hasInternetConnection(application)) {
                binding.evWebError.visibility = View.GONE
                loadPage(value)
            } else
            {
                val message = getString(R.string.internet_baglantisi_yok_tekrar_deneyin)
                showError(message)
            }
        }
        else {
            // A missing or empty address shows the error view without setting a message, and
            // nothing is loaded.
            binding.pbWebLoading.visibility = View.GONE
            binding.evWebError.visibility = View.VISIBLE
        }
    }

    private fun loadPage(url: String) {
        binding.wvWeb.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading a blank page on destroy replaces the current page, so its content does not keep
        // running after the activity closes.
        loadPage("about:blank")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
