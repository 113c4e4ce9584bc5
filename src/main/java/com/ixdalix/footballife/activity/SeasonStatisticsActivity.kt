/*
 * Hosts the season statistics screen: a toolbar with an up button, an anchored adaptive banner ad,
 * and a non-swipeable ViewPager2 whose pages are chosen from a bottom navigation bar. The pager is
 * built only after the app config list reports success, because the config decides whether the
 * season info page exists and what player count each top-player page gets. One page list is shared
 * by the adapter, the page-change callback and the bottom bar listener, which keeps the pager
 * position and the checked menu item in step. After the pager is set up, the activity-scoped
 * TopPlayersViewModel is told to load top players for the tournament and season.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivitySeasonStatisticsBinding
import com.ixdalix.footballife.fragment.statistics.SeasonInfoFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersAssistsFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersCardFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersGoalFragment
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.enums.SSTopPlayerStatisticsType
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModel
import com.ixdalix.footballife.viewmodel.statistics.TopPlayersViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class SeasonStatisticsActivity : BaseActivity() {
    private val TAG: String = "SeasonStatsActivity"
    private lateinit var binding: ActivitySeasonStatisticsBinding
    /**
     * Decides whether the season info page comes first in the pager, and is overwritten from
     * config before the pager is built.
     */
    private var isSeasonStatsEnabled = true
    /**
     * Stays Int.MAX_VALUE unless config has a statsMaxPlayerCount entry, and is handed to every
     * top-player fragment.
     */
    private var statsMaxPlayerCount = Int.MAX_VALUE
    /**
     * Takes the banner container width in pixels, or the screen width when the container reports
     * 0, and converts it to dp for the adaptive size call; for example, 1080 px at density 2.75
     * gives 392 dp after truncation.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val linLayout = binding.llSeasonStatisticsBannerContainer
        var adWidthPixels = linLayout?.width?.toFloat() ?: 0f

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeasonStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initConfig only registers an observer, so the toolbar and ad are set up without waiting
        // for config.
        initializeViews()
        initConfig()
        initAd()
    }

    private fun initAd() {
        val applicationContext = applicationContext
        var isBoost = false
        if (applicationContext != null) {
            val percentage =
                Prefs.getString(applicationContext, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0

            // Rolls 1..100 and uses the boost unit when the roll is at or below the stored
            // percentage: 30 picks it about 30% of the time, 0 never and 100 always, and a missing
            // preference counts as 0.
            isBoost = (1..100).random() <= percentage
        }
        val adView = AdView(this)
        adView.adSize = getAdSize()
        adView.adUnitId =
            if (isBoost) getString(R.string.ad_plus_banner) else getString(R.string.banner_season_statistics)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        binding.llSeasonStatisticsBannerContainer.addView(adView)
    }

    private fun initializeViews(){
        setSupportActionBar(binding.mtSeasonStatistics)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeButtonEnabled(true);

    }

    private fun initConfig(){
        configViewModel.appConfigList.observe(this) {
            // Only Success builds the pager; Error and Loading do nothing, so the pager has no
            // adapter until a success arrives.
            when (it) {
                is Resource.Success -> {
                    // Removing the observer makes this branch run once, so the pager and its
                    // listeners are not set up again on a later emission.
                    configViewModel.appConfigList.removeObservers(this)
                    it.data?.also { configs ->
                        val seasonStatsEnabled = configs.find { it.key == "seasonStatsEnabled" }
                        // A missing entry, or any value other than "true" ignoring case, hides the
                        // season info page.
                        isSeasonStatsEnabled = seasonStatsEnabled?.value?.toBoolean() ?: false
                        val statsMaxPlayerCount = configs.find { it.key == "statsMaxPlayerCount" }
                        // This replaces the default only when the key is present, and the value
                        // must then be a non-null integer string.
                        statsMaxPlayerCount?.also { this.statsMaxPlayerCount = it.value!!.toInt() }
                    }
                    // The call comes after both config values are stored, because the page list
                    // and the fragments read them.
                    initViewPager()
                }
                is Resource.Error -> {

                }
                is Resource.Loading -> {

                }
            }
        }
    }

    private fun initViewPager() {
        val applicationContext = application.applicationContext
        // The season id comes from preferences and falls back to the given default when unset.
        val sSSeasonIdSuperLig = Prefs.getInt(applicationContext, PrefsKey.SSSeasonIdSuperLig,42632)
        // The order here is the pager order, and SeasonInfo takes index 0 only when enabled.
        val items = mutableListOf<PageType>().apply {
            if (isSeasonStatsEnabled)
                add(PageType.SeasonInfo)
            add(PageType.Goal)
            add(PageType.Assist)
            add(PageType.Card)
        }
        val sSUniqueTournamentIdSuperLig = 52
        val seasonStatisticsPagerAdapter =
            SeasonStatisticsPagerAdapter(this, items, sSUniqueTournamentIdSuperLig, sSSeasonIdSuperLig)
        binding.vpSeasonStatistics.adapter = seasonStatisticsPagerAdapter

        // This keeps the bottom bar's checked item in step with the page, including page changes
        // made by the listener below.
        binding.vpSeasonStatistics.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = items[position]
                val fragmentResourceId=when(item){
                    PageType.SeasonInfo -> R.id.seasonInfoFragment
                    PageType.Goal -> R.id.goalStatsFragment
                    PageType.Assist -> R.id.assistStatsFragment
                    PageType.Card -> R.id.cardStatsFragment
                }
                binding.bnbSeasonStatistics.menu.findItem(fragmentResourceId)?.isChecked = true
            }
        })
        binding.bnbSeasonStatistics.setOnItemSelectedListener {
            // These positions assume the full four-page list, and unknown ids go to slot 1, the
            // goal page.
            var position = when (it.itemId) {
                R.id.seasonInfoFragment -> 0
                R.id.goalStatsFragment -> 1
                R.id.assistStatsFragment -> 2
                R.id.cardStatsFragment -> 3
                else -> 1
            }
            // Without the season info page every following page moves one slot to the left
            if(isSeasonStatsEnabled === false){
                // For example, with season info disabled the list is [Goal, Assist, Card], so
                // tapping assists gives 2 - 1 = 1, the Assist page.
                position -=1
            }
            binding.vpSeasonStatistics.setCurrentItem(position, true)
            true
        }
        // Swiping is off, so pages change only through the bottom bar.
        binding.vpSeasonStatistics.isUserInputEnabled = false
        initViewModel(sSUniqueTournamentIdSuperLig, sSSeasonIdSuperLig)
    }

    /**
     * With this activity as owner, ViewModelProvider returns the same TopPlayersViewModel for the
     * activity's scope, and loading is started on it.
     */
    private fun initViewModel(sSUniqueTournamentIdSuperLig: Int, sSSeasonIdSuperLig: Int) {
        val topPlayersViewModelProviderFactory =
            TopPlayersViewModelProviderFactory(application, SSRepository)
        ViewModelProvider(
            this,
            topPlayersViewModelProviderFactory
        ).get(TopPlayersViewModel::class.java)
            .loadTopPlayers(sSUniqueTournamentIdSuperLig, sSSeasonIdSuperLig)
    }


    private enum class PageType {
        SeasonInfo,
        Goal,
        Assist,
        Card
    }



    /**
     * The adapter is an inner class so createFragment reads the activity's statsMaxPlayerCount,
     * while its item list is fixed when it is built.
     */
    private inner class SeasonStatisticsPagerAdapter(
        fragmentActivity: FragmentActivity, var items:List<PageType>,var ssUniqueTournamentId: Int,var ssSeasonId: Int
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = items.size

        /**
         * Each position is mapped to a new fragment through items, and positions stay below
         * items.size because getItemCount reports that size.
         */
        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            val fragment = when (item) {
                PageType.SeasonInfo -> {
                    SeasonInfoFragment.getInstance(ssUniqueTournamentId,ssSeasonId)
                }

                PageType.Goal ->
                    TopPlayersGoalFragment.getInstance(
                        SSTopPlayerStatisticsType.GOALS,
                        statsMaxPlayerCount
                    )
                PageType.Assist -> TopPlayersAssistsFragment.getInstance(
                    SSTopPlayerStatisticsType.ASSISTS,
                    statsMaxPlayerCount
                )
                PageType.Card ->TopPlayersCardFragment.getInstance(statsMaxPlayerCount)
            }
            return fragment
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The up arrow enabled in initializeViews arrives as android.R.id.home and closes this
            // screen.
            android.R.id.home->{
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
