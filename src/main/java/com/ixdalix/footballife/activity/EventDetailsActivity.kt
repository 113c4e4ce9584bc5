/*
 * Loads one match through SSEventViewModel and, once it arrives, builds a ViewPager2 of its tabs,
 * with a TabLayoutMediator naming each tab from its PageType. onCreate reads the extras and then
 * sets up the toolbar, the banner ad and the load, in that order. A missing connection or a failed
 * load shows a toast and finishes the screen. The tab list starts with the four fixed pages and is
 * rebuilt each time the organisation config list posts. The page extra selects its tab once, and
 * both back and the home button go through close.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityEventDetailsBinding
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.fragment.eventdetails.EventCommentaryFragment
import com.ixdalix.footballife.fragment.eventdetails.EventH2HFragment
import com.ixdalix.footballife.fragment.eventdetails.EventIncidentsFragment
import com.ixdalix.footballife.fragment.eventdetails.EventLineupsFragment
import com.ixdalix.footballife.fragment.eventdetails.EventMediaFragment
import com.ixdalix.footballife.fragment.eventdetails.EventStatisticsFragment
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Const
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.viewmodel.event.SSEventViewModel
import com.ixdalix.footballife.viewmodel.event.SSEventViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

/**
 * Match screen: loads the event given by the extra ssEventId, then shows its tabs (incidents,
 * lineups, statistics, head-to-head, and media/commentary when the organisation config of the
 * event's tournament enables them).
 */
class EventDetailsActivity : BaseActivity() {

    private val TAG = "EventDetailsActivity"

    lateinit var binding: ActivityEventDetailsBinding

    /**
     * Id from the extras; it goes to the view-model factory, to analytics and to every tab
     * fragment.
     */
    private var ssEventId: Long = 0L
    /**
     * Custom id from the extras, or from the loaded event when the extras give none. Only the
     * head-to-head tab uses it.
     */
    private var ssEventCustomId: String? = null
    /**
     * True when launched from a notification. It is logged to analytics and makes close open
     * IntroActivity first.
     */
    private var isNotification = false
    /**
     * Name of the tab to select first. showPages clears it once applied, so later config posts do
     * not move the pager again.
     */
    private var page: String? = null

    /**
     * Stays null until the event has loaded; showPages reaches it through a safe call.
     */
    private var pagerAdapter: EventDetailsPagerAdapter? = null

    /**
     * Converts the banner container's width from pixels to dp for the adaptive banner. For
     * example, 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.llEventDetailsBannerContainer.width.toFloat()
        // The container is 0 wide until its first layout pass, and initAd runs from onCreate, so
        // the display width is normally used here.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getLong returns 0 when the id is absent; such an id fails to load and shows the error.
        intent.extras?.let { bundle ->
            ssEventId = bundle.getLong("ssEventId")
            ssEventCustomId = bundle.getString("ssEventCustomId")
            isNotification = bundle.getBoolean("isNotification")
            page = bundle.getString("page")
        }

        // The toolbar must be set before showEventDetails writes the title, and the load starts
        // last.
        initializeViews()
        initAd()
        loadEventDetails()
    }

    private fun initAd() {
        // Show the ad-plus banner for the configured percentage of sessions
        var showAdPlusBanner = false
        applicationContext?.let { appCtx ->
            val percentage: Int =
                Prefs.getString(appCtx, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0
            // The draw is uniform over 1..100. A percentage of 30 shows the ad-plus unit for draws
            // 1 to 30; 0 never shows it, and 100 or more always does. A missing preference counts
            // as 0.
            val randomNumber = (1..100).random()
            showAdPlusBanner = randomNumber <= percentage
        }

        val adView = AdView(this)
        adView.adSize = getAdSize()
        adView.adUnitId =
            getString(if (showAdPlusBanner) R.string.ad_plus_banner else R.string.banner_event_details)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        binding.llEventDetailsBannerContainer.addView(adView)
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtEventDetails)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)

        // Back goes through close instead of the default finish, so a notification launch returns
        // to IntroActivity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        })
    }

    private fun loadEventDetails() {
        // Without a connection the view model is never created, and the screen closes through
        // showError.
        if (!Networking.hasInternetConnection(application)) {
            showError(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin))
            return
        }

        // The local delegate creates the view model on first access inside the coroutine, so
        // ssEventId must already be read from the extras.
        val eventViewModel: SSEventViewModel by viewModels {
            SSEventViewModelProviderFactory(application, SSRepository, ssEventId)
        }

        // The flow starts with 0, then Loading, then the event or an error.
        lifecycleScope.launch {
            // collect runs while lifecycleScope lives. A Success cast to SSEvent builds the tabs,
            // and an Error ends the activity.
            eventViewModel.eventDetailsFlow.collect { resource ->
                when (resource) {
                    is Resource.Loading<*> -> binding.pbEventDetails.visibility = View.VISIBLE
                    is Resource.Success<*> -> showEventDetails(resource.data as SSEvent)
                    is Resource.Error<*> -> showError(resource.message)
                }
            }
        }
    }

    /**
     * Every error closes the screen. When message is null, the toast falls back to the
     * mac_bilgileri_yuklenemedi string.
     */
    private fun showError(message: UiText?) {
        binding.pbEventDetails.visibility = View.GONE
        (message ?: UiText.StringResource(R.string.mac_bilgileri_yuklenemedi)).asToast(applicationContext)
        finish()
    }

    private fun showEventDetails(ssEvent: SSEvent) {
        binding.pbEventDetails.visibility = View.GONE

        // Callers other than the notification and the event rows pass no custom id.
        if (ssEventCustomId.isNullOrEmpty()) {
            // This must happen before initViewPager, because the head-to-head fragment receives
            // the custom id when it is created.
            ssEventCustomId = ssEvent.customId
        }

        // The title is the name Prefs.getTeamName returns for each side, joined with " - ".
        val homeTeamName = Prefs.getTeamName(this, ssEvent.homeTeam.id, ssEvent.homeTeam.name)
        val awayTeamName = Prefs.getTeamName(this, ssEvent.awayTeam.id, ssEvent.awayTeam.name)
        val eventTitle = "$homeTeamName - $awayTeamName"
        supportActionBar?.title = eventTitle

        // Logged on each successful load, using the id from the extras rather than an id read from
        // the loaded event.
        Firebase.analytics.logEvent(Const.AnalyticsEvents.EVENT_DETAILS, Bundle().apply {
            putLong(Const.AnalyticsLogParams.SS_EVENT_ID, ssEventId)
            putString(Const.AnalyticsLogParams.EVENT_TITLE, eventTitle)
            putBoolean(Const.AnalyticsLogParams.IS_NOTIFICATION, isNotification)
        })

        initViewPager(ssEvent)
    }

    private fun initViewPager(ssEvent: SSEvent) {
        // The adapter starts with no items; showPages fills it.
        val adapter = EventDetailsPagerAdapter(this, ssEvent)
        pagerAdapter = adapter
        binding.vpEventDetails.adapter = adapter

        // The mediator reads adapter.items each time it binds, so tab titles follow the list that
        // updateItems last set.
        TabLayoutMediator(binding.tlEventDetails, binding.vpEventDetails) { tab, position ->
            tab.text = getString(adapter.items[position].titleResId)
        }.attach()

        // The four fixed pages show straight away, without waiting for the config.
        showPages(getPages(null))

        // The organisation list is posted from Room and again after a newer config is saved, so
        // the media and commentary tabs follow the latest config of the event's tournament.
        val ssUniqueTournamentId = ssEvent.tournament?.uniqueTournament?.id
        // A null data list, or no organisation with the event's unique-tournament id, yields the
        // four fixed pages.
        configViewModel.organizationConfigList.observe(this) { resource ->
            val organization =
                resource.data?.firstOrNull { it.ssUniqueTournamentId == ssUniqueTournamentId }
            showPages(getPages(organization))
        }
    }

    /**
     * The order is fixed: the four base pages, then Media, then Commentary. For example, media on
     * and commentary off gives five pages, with Media at index 4. A null organisation gives four.
     */
    private fun getPages(organization: Config.Organization?): List<PageType> {
        val pages = mutableListOf(
            PageType.Incidents,
            PageType.Lineups,
            PageType.Statistics,
            PageType.H2H
        )
        if (organization?.isMediaEnabled == true)
            pages.add(PageType.Media)
        if (organization?.isCommentaryEnabled == true)
            pages.add(PageType.Commentary)
        return pages
    }

    private fun showPages(pages: List<PageType>) {
        // updateItems ignores an equal list, so repeated config posts with the same flags leave
        // the pager untouched.
        pagerAdapter?.updateItems(pages)

        // The page extra (a page name, e.g. "statistics") is applied once, as soon as that tab
        // exists.
        page?.let { pageName ->
            val position = pages.indexOfFirst { it.name.equals(pageName, ignoreCase = true) }
            if (position >= 0) {
                // false skips the scroll animation.
                binding.vpEventDetails.setCurrentItem(position, false)
                page = null
            }
        }
    }

    /**
     * Opened from a notification the task was cleared, so the app's start screen is opened on the
     * way out.
     */
    private fun close() {
        if (isNotification) {
            startActivity(Intent(applicationContext, IntroActivity::class.java))
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in initializeViews, behaves like back.
        if (item.itemId == android.R.id.home) {
            close()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inner class, so createFragment reads ssEventId and ssEventCustomId from the activity at the
     * moment each fragment is made.
     */
    private inner class EventDetailsPagerAdapter(
        fa: FragmentActivity,
        private val ssEvent: SSEvent
    ) : FragmentStateAdapter(fa) {

        var items: List<PageType> = listOf()
            private set

        fun updateItems(pages: List<PageType>) {
            if (pages == items) return
            items = pages
            // notifyDataSetChanged makes ViewPager2 consult getItemId and containsItem, which
            // decide which existing fragments are kept.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        // Ids follow the page type, so adding the media or commentary tab keeps the other
        // fragments.
        override fun getItemId(position: Int): Long = items[position].ordinal.toLong()

        /**
         * Must agree with getItemId: a fragment survives only while its page type is still in
         * items.
         */
        override fun containsItem(itemId: Long): Boolean =
            items.any { it.ordinal.toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            return when (items[position]) {
                PageType.Incidents -> EventIncidentsFragment.getInstance(ssEventId, ssEvent)
                PageType.Lineups -> EventLineupsFragment.getInstance(ssEventId, ssEvent)
                PageType.Statistics -> EventStatisticsFragment.getInstance(ssEventId, ssEvent)
                // A null custom id is passed as an empty string.
                PageType.H2H -> EventH2HFragment.getInstance(ssEventId, ssEventCustomId ?: "", ssEvent)
                PageType.Media -> EventMediaFragment.getInstance(ssEventId, ssEvent)
                PageType.Commentary -> EventCommentaryFragment.getInstance(ssEventId, ssEvent)
            }
        }
    }

    /**
     * Declaration order sets ordinal, which serves as the pager item id, and the entry names are
     * what the page extra is matched against.
     */
    internal enum class PageType(@StringRes val titleResId: Int) {
        Incidents(R.string.olaylar),
        Lineups(R.string.kadrolar),
        Statistics(R.string.istatistikler),
        H2H(R.string.gecmis_karsilasmalar),
        Media(R.string.medya),
        Commentary(R.string.anlatim)
    }
}
