/*
 * Hosts the home screen: a ViewPager2 of the my-team, standings and fixture pages linked to a
 * bottom navigation bar, a drawer built from the organisation config list, and a banner ad.
 * onCreate also creates the notification channel, asks for notification permission, deletes
 * outdated news reactions and starts the device sync. The device sync and the favourite-team sync
 * share coldDeviceSyncStarted. While a device sync has started, a favourite-team change does not
 * run its own check. The favourite-team observer is attached in onStart and removed in onStop, and
 * the activity passes itself to the Retrofit callbacks.
 */
package com.ixdalix.footballife.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityMainBinding
import com.ixdalix.footballife.databinding.CustomPermissionPopupBinding
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.dto.app.DeviceFavoriteTeam
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.fragment.FixtureFragment
import com.ixdalix.footballife.fragment.MyTeamFragment
import com.ixdalix.footballife.fragment.StandingsFragment
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.ui.navigationmenu.OrganizationDrawerItem
import com.ixdalix.footballife.util.Const
import com.ixdalix.footballife.util.DeviceUtils
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.news.NewsReactionViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.nameText
import kotlin.jvm.internal.Ref

class MainActivity : BaseActivity() {

    /**
     * Prefix of the Crashlytics log line written by logException.
     */
    private val TAG = "MainActivity"

    lateinit var binding: ActivityMainBinding

    /**
     * Pages of vpMain in order; MainActivityPageChangeCallback maps them back to bnvMain items.
     */
    private val pageItems = listOf(PageType.MyTeam, PageType.Standings, PageType.Fixture)

    /**
     * Set when syncDevice enqueues its call. syncDevice and the favourite-team observer skip their
     * work while it is true. Only setColdDeviceSyncStarted writes it.
     */
    private var coldDeviceSyncStarted = false

    /**
     * Uses its own factory with FavoriteTeamLiveDataRepository. onStart observes its favoriteTeam.
     */
    private val favoriteTeamViewModel: FavoriteTeamViewModel by viewModels {
        FavoriteTeamViewModelProviderFactory(application, FavoriteTeamLiveDataRepository)
    }

    /**
     * Built by the activity's default factory (NewsReactionViewModel takes only the application).
     */
    private val newsReactionViewModel: NewsReactionViewModel by ViewModelLazy(
        NewsReactionViewModel::class,
        MainActivityViewModelStoreProducer(this),
        MainActivityDefaultFactoryProducer(this),
        MainActivityCreationExtrasProducer(null, this)
    )

    /**
     * Favourite-team changes (e.g. from settings) are synced to the backend while the activity is
     * started.
     */
    private val favoriteTeamObserver: (Team?) -> Unit = { team ->
        if (team != null && team.id != observedFavoriteTeamId) {
            observedFavoriteTeamId = team.id
            // The id is recorded even when the check is skipped during a cold device sync, so this
            // observer will not retry the same team later.
            if (!coldDeviceSyncStarted) checkFavoriteTeamSyncNeeeded()
        }
    }

    /**
     * Last team id the observer acted on; it lives as long as the activity instance. LiveData
     * redelivers its current value on each observe, so the first onStart treats team 42 as new,
     * while a later onStart that still sees 42 does nothing.
     */
    private var observedFavoriteTeamId: Long? = null

    /**
     * Set just before the rationale popup opens, and sent with the permission result.
     */
    private var notificationPermissionDialogShowed = false

    /**
     * Registered as a field, before the activity starts, which registerForActivityResult requires.
     * The callback only logs whether permission was granted.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Firebase.analytics.logEvent(
                Const.AnalyticsEvents.NOTIFICATION_PERMISSION,
                Bundle().apply {
                    putString(
                        Const.AnalyticsLogParams.RESULT,
                        if (granted) Const.AnalyticsLogParams.PERMISSION_GRANTED
                        else Const.AnalyticsLogParams.PERMISSION_DENIED
                    )
                    putBoolean(
                        Const.AnalyticsLogParams.DIALOG_SHOWED,
                        notificationPermissionDialogShowed
                    )
                })
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The drawer and pager must exist before anything posts to them. initAd runs before
        // layout, so getAdSize uses the display width.
        initToolbarAndDrawer()
        initViewPager()
        initAd()
        createNotificationChannel()
        requestNotificationPermission()

        newsReactionViewModel.deleteOutdatedNewsReactions()

        // Returns at once unless Prefs flag a needed sync and hold a pending device.
        syncDevice()
    }

    override fun onStart() {
        super.onStart()
        // observeForever ignores the lifecycle, so this call is paired with the removal in onStop.
        favoriteTeamViewModel.favoriteTeam.observeForever(MainActivitySamObserver(favoriteTeamObserver))
    }

    override fun onStop() {
        // Removed before super.onStop, so no team change is handled once the activity stops.
        unsubscribeFavoriteTeam()
        super.onStop()
    }

    /**
     * Removes the favourite-team observer added in onStart; a fresh wrapper around the same
     * function matches it.
     */
    private fun unsubscribeFavoriteTeam() {
        val favoriteTeamViewModel: FavoriteTeamViewModel by ViewModelLazy(
            FavoriteTeamViewModel::class,
            MainActivityUnsubscribeStoreProducer(this),
            MainActivityUnsubscribeFactoryProducer(this),
            MainActivityUnsubscribeExtrasProducer(null, this)
        )
        favoriteTeamViewModel.favoriteTeam.removeObserver(MainActivitySamObserver(favoriteTeamObserver))
    }

    private fun initToolbarAndDrawer() {
        setSupportActionBar(binding.mtMain)
        val drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerMain,
            binding.mtMain,
            R.string.material_drawer_open,
            R.string.material_drawer_close
        )
        binding.drawerMain.addDrawerListener(drawerToggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState()

        // Returning false leaves the click unconsumed, so the drawer library still handles it.
        binding.sliderMain.onDrawerItemClickListener = { _, drawerItem, _ ->
            onDrawerItemClicked(drawerItem)
            false
        }

        // Loading and Error posts keep the current drawer items. A Success with null data leaves
        // only the divider and the screen rows.
        configViewModel.organizationConfigList.observe(this, MainActivitySamObserver { resource ->
            if (resource is Resource.Success) {
                setDrawerItems(resource.data.orEmpty())
            }
        })

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An open drawer is closed first; otherwise back finishes the activity.
                if (binding.drawerMain.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerMain.closeDrawer(GravityCompat.START)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Leagues then tournaments the user follows (Prefs seeded by IntroActivity), in that order,
     * followed by the app's other screens.
     */
    private fun setDrawerItems(organizations: List<Config.Organization>) {
        val leagueIds = Prefs.getUserSelectedLeagueIds(applicationContext)
        val tournamentIds = Prefs.getUserSelectedTournamentIds(applicationContext)

        // The order follows the saved id lists, not the config list. Ids with no organisation of
        // the right kind are dropped: league ids [3, 9] with only 9 in the config give one league
        // row.
        val leagues = leagueIds.mapNotNull { id ->
            organizations.firstOrNull { !it.isTournament && it.ssUniqueTournamentId == id }
        }
        val tournaments = tournamentIds.mapNotNull { id ->
            organizations.firstOrNull { it.isTournament && it.ssUniqueTournamentId == id }
        }

        val items = mutableListOf<IDrawerItem<*>>()
        (leagues + tournaments).forEach {
            items.add(OrganizationDrawerItem(it).apply {
                // The unique-tournament id doubles as the drawer identifier.
                identifier = it.ssUniqueTournamentId.toLong()
                nameText = it.name
                isSelectable = false
            })
        }
        items.add(DividerDrawerItem())
        // Each screen row carries its ScreenItem in tag, which onDrawerItemClicked reads back to
        // choose the activity.
        ScreenItem.values().forEach {
            items.add(PrimaryDrawerItem().apply {
                nameRes = it.nameResId
                isSelectable = false
                tag = it
            })
        }

        // set replaces the whole list, so every Success post rebuilds the drawer.
        binding.sliderMain.itemAdapter.set(items)
    }

    private fun onDrawerItemClicked(drawerItem: IDrawerItem<*>) {
        // An organisation row opens TournamentLeagueActivity with its config serialised to JSON by
        // Gson. Other rows map through their tag, and the divider or an untagged row gives null,
        // so nothing starts.
        val intent = if (drawerItem is OrganizationDrawerItem) {
            Intent(this, TournamentLeagueActivity::class.java).apply {
                putExtra(
                    TournamentLeagueActivity.ORGANIZATION_CONFIG_KEY,
                    GsonUtil.get().toJson(drawerItem.organizationConfig)
                )
            }
        } else {
            ((drawerItem as? PrimaryDrawerItem)?.tag as? ScreenItem)?.let { Intent(this, it.activityClass) }
        }
        intent?.let { startActivity(it) }
    }

    /**
     * Screens that only the drawer opens.
     */
    private enum class ScreenItem(val nameResId: Int, val activityClass: Class<*>) {
        LiveScores(R.string.canli_skorlar, LiveScoresActivity::class.java),
        NewsList(R.string.haberler, NewsListActivity::class.java),
        SeasonStatistics(R.string.sezon_istatistikleri, SeasonStatisticsActivity::class.java),
        Transfers(R.string.transferler, TransferListActivity::class.java),
        Settings(R.string.ayarlar, SettingsActivity::class.java),
        About(R.string.hakkinda, AboutActivity::class.java),
        Login(R.string.giris_yap, LoginActivity::class.java)
    }

    private fun initViewPager() {
        binding.vpMain.adapter = MainPagerAdapter(this, pageItems)
        // The pages are single instances (getInstance), so every page is kept alive rather than
        // removed and added again.
        binding.vpMain.offscreenPageLimit = pageItems.size - 1
        // The callback receives pageItems so it can map a swiped position back to its
        // bottom-navigation item.
        binding.vpMain.registerOnPageChangeCallback(MainActivityPageChangeCallback(pageItems, this))

        // Returning true marks the tapped item as selected. An unknown id returns false and the
        // pager stays where it is.
        binding.bnvMain.setOnItemSelectedListener {
            val page = when (it.itemId) {
                R.id.myTeamFragment -> PageType.MyTeam
                R.id.standingsFragment -> PageType.Standings
                R.id.fixtureFragment -> PageType.Fixture
                else -> null
            }
            page?.let { _page -> binding.vpMain.currentItem = pageItems.indexOf(_page) }
            page != null
        }
    }

    private fun initAd() {
        // The resources hold no banner unit of the main screen's own, so the app's AdPlus unit is
        // used.
        val adView = AdView(this)
        // The adaptive size is computed before the view is attached, so the container width is
        // still 0 at this point.
        adView.adSize = getAdSize()
        adView.adUnitId = getString(R.string.ad_plus_banner)
        adView.loadAd(AdRequest.Builder().build())
        binding.llMainBannerContainer.addView(adView)
    }

    /**
     * Before layout the container width is 0, so the display width is used. Dividing by density
     * gives dp: 1440 px at 3.5 gives 411 dp.
     */
    private fun getAdSize(): AdSize {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        var adWidthPixels: Float = binding.llMainBannerContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / outMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * The channel SLCFirebaseMessagingService posts to.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // keeps that channel, so calling this on each onCreate adds none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = MainActivityApiModelHelper.createNotificationChannel(
                getString(R.string.channel_id_general),
                getString(R.string.genel),
                NotificationManager.IMPORTANCE_HIGH
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS (API 33+); when the system wants a rationale first, the
     * custom_permission_popup is shown before the request.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        // When permission is already granted, nothing is asked and nothing is logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) return

        // A rationale means the user has declined before. Only the popup's positive button
        // launches the request; closing the popup another way requests nothing.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            val popupBinding = CustomPermissionPopupBinding.inflate(layoutInflater)
            notificationPermissionDialogShowed = true
            MaterialAlertDialogBuilder(this)
                .setView(popupBinding.root)
                .setPositiveButton(R.string.tamam) { _, _ ->
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                .show()
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Public, and the only writer of coldDeviceSyncStarted.
     */
    fun setColdDeviceSyncStarted(started: Boolean) {
        coldDeviceSyncStarted = started
    }

    /**
     * Registers the pending device (POST devices) or, once the app holds an API token, updates it
     * (PATCH devices); the favourite-team sync follows a successful device sync.
     */
    private fun syncDevice() {
        // At most one device call is enqueued while the flag stays set.
        if (coldDeviceSyncStarted) return
        if (!Prefs.getBoolean(applicationContext, PrefsKey.IsSyncNeeded)) return
        val newDevice = Prefs.getObject(applicationContext, PrefsKey.NewDevice, Device::class.java)
            ?: return

        val appApiToken = Prefs.getString(applicationContext, PrefsKey.AppApiToken)
        // Both holders start with a null element and stay null when there is no token. They are
        // handed to the callback.
        val userId = Ref.ObjectRef<String>()
        val deviceId = Ref.ObjectRef<String>()
        appApiToken?.let {
            // With a token, the userId and deviceId claims are read from it before the call.
            DeviceUtils.getTokenClaims(it).run {
                userId.element = getString("userId")
                deviceId.element = getString("deviceId")
            }
        }

        // Set before enqueue, so the favourite-team observer holds off while the call is in
        // flight.
        setColdDeviceSyncStarted(true)
        val call = if (appApiToken == null) {
            RetrofitInstance.api().registerDevice(newDevice)
        } else {
            RetrofitInstance.api().updateDevice(newDevice, appApiToken)
        }
        // The callback receives the context, this activity, the device, the claim holders and the
        // token, which is an empty string when there is none.
        call.enqueue(
            MainActivitySyncDeviceCallback(
                applicationContext,
                this,
                newDevice,
                userId,
                deviceId,
                appApiToken.orEmpty()
            )
        )
    }

    /**
     * Sends the selected team when it differs from the last one the backend confirmed.
     */
    fun checkFavoriteTeamSyncNeeeded() {
        // Returns quietly when there is no token or no selected team.
        val appApiToken = Prefs.getString(applicationContext, PrefsKey.AppApiToken) ?: return
        val favoriteTeam = Prefs.getObject(applicationContext, PrefsKey.SelectedTeam, Team::class.java)
            ?: return
        val lastSyncedTeamId = Prefs.getLong(applicationContext, PrefsKey.LastSyncedFavoriteSSTeamId)
        // Teams are compared by id: a selected 42 with a last synced 42 sends nothing.
        if (favoriteTeam.id == lastSyncedTeamId) return

        Firebase.analytics.logEvent(
            Const.AnalyticsEvents.FAVORITE_TEAM_SYNC_NEEDED_DETECTED,
            Bundle().apply { putLong(Const.AnalyticsLogParams.SS_TEAM_ID, favoriteTeam.id) })

        // The callback receives the token, this activity and the team id that was sent.
        RetrofitInstance.api()
            .updateDeviceFavoriteTeam(DeviceFavoriteTeam(favoriteTeam.id), appApiToken)
            .enqueue(MainActivityFavoriteTeamSyncCallback(appApiToken, this, favoriteTeam.id))
    }

    /**
     * Logs "<TAG>.<tag> failed", for example "MainActivity.syncDevice failed". When given, it adds
     * the token's user and device ids and the device's brand, model and version codes as custom
     * keys, then records the throwable.
     */
    fun logException(tag: String, t: Throwable, appApiToken: String? = null, device: Device? = null) {
        FirebaseCrashlytics.getInstance().apply {
            log("$TAG.$tag failed")
            appApiToken?.let {
                DeviceUtils.getTokenClaims(it).run {
                    getString("userId")?.let { id -> setCustomKey(Const.AnalyticsLogParams.USER_ID, id) }
                    getString("deviceId")?.let { id -> setCustomKey(Const.AnalyticsLogParams.DEVICE_ID, id) }
                }
            }
            device?.let {
                setCustomKey(Const.AnalyticsLogParams.BRAND, it.brand)
                setCustomKey(Const.AnalyticsLogParams.MODEL, it.model)
                setCustomKey(Const.AnalyticsLogParams.OS_VERSION_CODE, it.osVersionCode)
                setCustomKey(Const.AnalyticsLogParams.APP_VERSION_CODE, it.appVersionCode)
            }
            recordException(t)
        }
    }

    /**
     * items is the fixed pageItems list, so each position maps straight to a PageType.
     */
    private inner class MainPagerAdapter(fa: FragmentActivity, var items: List<PageType>) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = items.size

        /**
         * Because offscreenPageLimit covers every page, each fragment is requested once per
         * adapter.
         */
        override fun createFragment(position: Int): Fragment = when (items[position]) {
            PageType.MyTeam -> MyTeamFragment.getInstance()
            PageType.Standings -> StandingsFragment.getInstance()
            PageType.Fixture -> FixtureFragment.getInstance()
        }
    }

    /**
     * Pager positions follow the order of pageItems, not the order of this enum.
     */
    enum class PageType {
        MyTeam,
        Standings,
        Fixture
    }
}
