/*
 * Shows a tournament or league screen from an organization config passed in as a JSON string
 * extra. If the config can't be read, it closes with a toast; otherwise it sets up the toolbar,
 * the pager and a banner ad, in that order. A ViewPager2 with swiping turned off holds an optional
 * standings page and a fixture page. Its page-change callback and the bottom navigation listener
 * keep the pager and the navigation bar showing the same page. The config's ids and flags go into
 * the pager adapter, which builds each page fragment.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityTournamentLeagueBinding
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.fragment.TournamentLeageStandingsFragment
import com.ixdalix.footballife.fragment.TournamentLeagueFixtureFragment
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class TournamentLeagueActivity : BaseActivity() {
    companion object {
        /**
         * The intent extra under this key holds a JSON-serialized Config.Organization, which
         * onCreate parses with GsonUtil.
         */
        val ORGANIZATION_CONFIG_KEY = "organization-config-key"
        val ACTIVE_FRAGMENT_ITEM_ID = "active-fragment-item-id"
    }

    lateinit var binding: ActivityTournamentLeagueBinding
    var organizationConfig: Config.Organization? = null
    private val TAG = "TournamntLeagueActivity"

    /**
     * Builds an anchored adaptive banner size in dp from the container width, for example 1080 px
     * at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.llTournamentLeagueBannerContainer.width.toFloat()
        // The container width is 0 before layout, so the full screen width in pixels is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTournamentLeagueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The string read here is parsed as JSON into organizationConfig; a missing extras bundle
        // or key leaves the config null.
        intent.extras?.let { bundle ->
            val tournamentId = bundle.getString(ORGANIZATION_CONFIG_KEY)
            if (tournamentId != null) {
                organizationConfig = GsonUtil.get()
                    .fromJson(tournamentId, Config.Organization::class.java)
            }
        }

        // A null config means the extra was absent, so the screen shows an error and closes before
        // any view setup that would dereference it.
        if (organizationConfig == null) {
            Toast.makeText(applicationContext, R.string.bir_hata_olustu, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // initializeViews and initViewPager read organizationConfig, and initAd measures the bound
        // banner container, so these run only after the binding and config exist.
        initializeViews()
        initViewPager()
        initAd()
    }

    private fun initAd() {
        // Show the ad-plus banner for the configured percentage of sessions
        var showAdPlusBanner = false
        applicationContext?.let { appCtx ->
            val percentage: Int =
                Prefs.getString(appCtx, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0
            // With a stored percentage of 30, a draw from 1 to 100 picks the ad-plus unit when it
            // is 30 or less, so about 30% of the time. A missing value gives 0, which means never.
            val randomNumber = (1..100).random()
            showAdPlusBanner = randomNumber <= percentage
        }

        val adView = AdView(this)
        adView.adSize = getAdSize()
        adView.adUnitId =
            getString(if (showAdPlusBanner) R.string.ad_plus_banner else R.string.banner_tournaments_and_leagues)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        binding.llTournamentLeagueBannerContainer.addView(adView)
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtTournamentLeague)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.title = organizationConfig?.name
    }

    private fun initViewPager() {
        // Page positions follow insertion order, so standings is position 0 only when enabled, and
        // fixture is always the last page.
        val pages: MutableList<PageType> = mutableListOf()
        organizationConfig?.let {
            if (it.isStandingsEnabled)
                pages.add(PageType.Standings)
            pages.add(PageType.Fixture)
        }

        val adapter =
            TournamentLeaguePagerAdapter(
                this,
                pages,
                organizationConfig!!.ssUniqueTournamentId,
                organizationConfig!!.ssSeasonId,
                organizationConfig!!.isTournament
            )
        binding.vpTournamentLeague.adapter = adapter

        binding.vpTournamentLeague.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val page = pages[position]
                val menuId = when (page) {
                    PageType.Standings -> R.id.tournamentStandingsFragment
                    PageType.Fixture -> R.id.tournamentFixtureFragment
                }
                // Checking the matching menu item keeps the bottom bar in step when the page
                // changes from code. findItem can return null, hence the safe call.
                binding.bnbTournamentLeague.menu.findItem(menuId)?.isChecked = true
            }
        })

        // Returning true tells the bottom navigation to show the tapped item as selected.
        binding.bnbTournamentLeague.setOnItemSelectedListener {
            val position = when (it.itemId) {
                R.id.tournamentStandingsFragment -> 0
                R.id.tournamentFixtureFragment -> 1
                else -> 0
            }
            binding.vpTournamentLeague.setCurrentItem(position, true)
            true
        }

        // Swiping is disabled, so pages change only through the bottom navigation bar.
        binding.vpTournamentLeague.isUserInputEnabled = false

        // The standings tab is hidden when the config has no standings page, matching the page
        // list built above.
        binding.bnbTournamentLeague.menu.findItem(R.id.tournamentStandingsFragment)?.isVisible =
            organizationConfig!!.isStandingsEnabled
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button finishes this activity and returns to whatever screen launched
        // it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }


    /**
     * FragmentStateAdapter asks createFragment for each position's fragment as needed, passing the
     * same tournament id, season id and tournament flag to each page.
     */
    private inner class TournamentLeaguePagerAdapter(
        fa: FragmentActivity,
        var items: List<PageType>,
        var ssUniqueTournamentId: Int,
        var ssSeasonId: Int,
        var isTournament: Boolean
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            return when (item) {
                PageType.Standings -> {
                    TournamentLeageStandingsFragment.getInstance(ssUniqueTournamentId,
                        ssSeasonId,
                        isTournament,
                        true)
                }
                PageType.Fixture -> {
                    TournamentLeagueFixtureFragment.getInstance(ssUniqueTournamentId,
                        ssSeasonId,
                        isTournament)
                }
            }
        }
    }

    /**
     * The page kinds the pager can show; the position of each page comes from the order in which
     * initViewPager adds it.
     */
    internal enum class PageType {
        Standings,
        Fixture
    }
}
