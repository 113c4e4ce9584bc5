/*
 * Shows live football scores for one selected day as an expandable list of categories, with an
 * adaptive banner ad below. Assigning mCurrentDate drives everything: its setter relabels the date
 * button and asks the category view model to load that day. The category observer renders the
 * entry for the current date as loading, error or a fresh adapter. Expanding a group stores the
 * category and its position, requests its events only when the group is still empty, and the
 * events observer writes the result into that adapter row. binding must be inflated before
 * mCurrentDate is first assigned, because the setter reads it.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import androidx.activity.viewModels
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.PrimeDatePicker
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback
import com.aminography.primedatepicker.picker.theme.DarkThemeFactory
import com.aminography.primedatepicker.picker.theme.LightThemeFactory
import com.aminography.primedatepicker.picker.theme.base.NormalThemeFactory
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.expandable.LiveEventsExpandableAdapter2
import com.ixdalix.footballife.databinding.ActivityLiveScoresBinding
import com.ixdalix.footballife.dto.ss.category.SSCategory
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategoryResponse
import com.ixdalix.footballife.dto.ss.event.SSEventListResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.extension.getFormattedDate
import com.ixdalix.footballife.viewmodel.liveevent.SSLiveEventCategoryViewModel
import com.ixdalix.footballife.viewmodel.liveevent.SSLiveEventCategoryViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.liveevent.SSLiveEventsViewModel
import com.ixdalix.footballife.viewmodel.liveevent.SSLiveEventsViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Calendar
import java.util.Date

class LiveScoresActivity : BaseActivity() {

    private val TAG = "LiveScoresActivity"

    /**
     * Inflated in onCreate before initializeViews runs, so the mCurrentDate setter and the ad code
     * can rely on it afterwards.
     */
    private lateinit var binding: ActivityLiveScoresBinding

    /**
     * Both view models are created lazily through their factories, each given the application and
     * the SSRepository object.
     */
    private val liveEventCategoryViewModel: SSLiveEventCategoryViewModel by viewModels {
        SSLiveEventCategoryViewModelProviderFactory(application, SSRepository)
    }
    private val liveEventViewModel: SSLiveEventsViewModel by viewModels {
        SSLiveEventsViewModelProviderFactory(application, SSRepository)
    }

    /**
     * Replaced by a new instance on every successful category load, so expansion state and filled
     * child rows do not carry over between days or reloads; null until the first success.
     */
    private var mListAdapter: LiveEventsExpandableAdapter2? = null

    /**
     * The initializer does not run the setter, so nothing touches binding at construction; every
     * later assignment reloads categories, even if it is the same day.
     */
    private var mCurrentDate: Date = Date()
        set(value) {
            field = value
            binding.bLiveScoresDateSelect.text = field.getFormattedDate()
            loadCategories()
        }

    /**
     * Set only by the group-expand listener; the events observer reacts only to this category, and
     * setCategoryEventsAdapter writes into the adapter row at this position.
     */
    private var mExpandedCategoryPosition: Int? = null
    private var mExpandedCategory: SSCategory? = null

    /**
     * Width in dp for the adaptive banner, taken from the container, or from the full screen width
     * while the container is not yet laid out and reports 0; for example 1080 px at density 2.75
     * gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthPixels = binding.llLiveScoresBannerContainer.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveScoresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
        initializeViewModels()

        initAd()
    }

    private fun initAd(){
        // The percentage is stored as a string; a missing value becomes 0, which means the AdPlus
        // unit is never chosen.
        val adPlusPercent = applicationContext?.let { Prefs.getString(it, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0 } ?: 0
        // random() over 1..100 is inclusive, so with a percentage of 30 the draws 1 to 30 select
        // AdPlus, about 30 percent of the time; 100 always selects it.
        val shouldShowAdPlus = (1..100).random() <= adPlusPercent

        val adView = AdView(this)
        adView.adSize = getAdSize()
        adView.adUnitId = if (shouldShowAdPlus) {
            // AdPlus Banner Ad
            getString(R.string.ad_plus_banner)
        } else {
            getString(R.string.banner_live_scores)
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        binding.llLiveScoresBannerContainer.addView(adView)
    }

    private fun initializeViews() {

        val toolbar = findViewById<MaterialToolbar>(R.id.mtLiveScores)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // This assignment goes through the setter, so it triggers the first category load, for
        // today.
        mCurrentDate = Calendar.getInstance().time

        // Previous and next shift the current day by one through changeDate, each shift reloading
        // categories.
        binding.bLiveScoresDateNext.setOnClickListener {
            changeDate(1)
        }
        binding.bLiveScoresDatePrevious.setOnClickListener {
            changeDate(-1)
        }
        binding.bLiveScoresDateSelect.setOnClickListener {
            selectDate()
        }
    }

    private fun selectDate() {
        // One calendar is shared: minimum is two years back, maximum one year ahead
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -2)
        val min: Date = calendar.getTime()

        calendar.add(Calendar.YEAR, 3)
        val max: Date = calendar.getTime()

        val minPrimeDate = CivilCalendar()
        minPrimeDate.time = min

        val maxPrimeDate = CivilCalendar()
        maxPrimeDate.time = max

        val selectedDate = CivilCalendar()
        selectedDate.time = mCurrentDate

        // A boolean resource chooses the light or dark factory; the two differ only in the goto
        // view colors, and everything else, font included, is the same.
        val isLightTheme = resources.getBoolean(R.bool.is_light_theme)
        val normalThemeFactory: NormalThemeFactory = if (isLightTheme) {
            object : LightThemeFactory() {

                override fun getTypefacePath(): String = "fonts/roboto_regular.ttf"

                override fun getGotoViewBackgroundColor(): Int = getColor(R.color.cardview_light_background)
                override fun getGotoViewTextColor(): Int = getColor(R.color.textColorDisabled)

                override fun getActionBarNegativeTextColor(): Int = getColor(R.color.textColorDisabled)
                override fun getActionBarTodayTextColor(): Int = getColor(R.color.textColor)
                override fun getActionBarPositiveTextColor(): Int = getColor(R.color.primaryColor)

                /**
                 * All seven weekday labels get the same color.
                 */
                override fun getCalendarViewWeekLabelTextColors(): SparseIntArray {
                    val colors = SparseIntArray(7)
                    val color = getColor(R.color.alertDialogTitleColor)
                    colors.put(Calendar.SATURDAY, color)
                    colors.put(Calendar.SUNDAY, color)
                    colors.put(Calendar.MONDAY, color)
                    colors.put(Calendar.TUESDAY, color)
                    colors.put(Calendar.WEDNESDAY, color)
                    colors.put(Calendar.THURSDAY, color)
                    colors.put(Calendar.FRIDAY, color)
                    return colors
                }

                override fun getCalendarViewTodayLabelTextColor(): Int = getColor(R.color.primarySoftColor)
                override fun getCalendarViewPickedDayBackgroundColor(): Int = getColor(R.color.secondaryColor)
                override fun getCalendarViewShowAdjacentMonthDays(): Boolean = true
            }
        } else {
            object : DarkThemeFactory() {

                override fun getTypefacePath(): String = "fonts/roboto_regular.ttf"

                override fun getGotoViewBackgroundColor(): Int = getColor(R.color.cardview_dark_background)
                override fun getGotoViewTextColor(): Int = getColor(R.color.textColor)

                override fun getActionBarNegativeTextColor(): Int = getColor(R.color.textColorDisabled)
                override fun getActionBarTodayTextColor(): Int = getColor(R.color.textColor)
                override fun getActionBarPositiveTextColor(): Int = getColor(R.color.primaryColor)

                override fun getCalendarViewWeekLabelTextColors(): SparseIntArray {
                    val colors = SparseIntArray(7)
                    val color = getColor(R.color.alertDialogTitleColor)
                    colors.put(Calendar.SATURDAY, color)
                    colors.put(Calendar.SUNDAY, color)
                    colors.put(Calendar.MONDAY, color)
                    colors.put(Calendar.TUESDAY, color)
                    colors.put(Calendar.WEDNESDAY, color)
                    colors.put(Calendar.THURSDAY, color)
                    colors.put(Calendar.FRIDAY, color)
                    return colors
                }

                override fun getCalendarViewTodayLabelTextColor(): Int = getColor(R.color.primarySoftColor)
                override fun getCalendarViewPickedDayBackgroundColor(): Int = getColor(R.color.secondaryColor)
                override fun getCalendarViewShowAdjacentMonthDays(): Boolean = true
            }
        }

        // The picker opens on the current date, limited by the bounds computed above, with Monday
        // as the first column.
        val datePicker = PrimeDatePicker.bottomSheetWith(selectedDate)
            .pickSingleDay()
            .initiallyPickedSingleDay(selectedDate)
            .minPossibleDate(minPrimeDate)
            .maxPossibleDate(maxPrimeDate)
            .firstDayOfWeek(Calendar.MONDAY)
            .applyTheme(normalThemeFactory)
            .build()

        datePicker.setDayPickCallback(object : SingleDayPickCallback {
            override fun onSingleDayPicked(singleDay: PrimeCalendar?) {
                // A null pick is ignored; otherwise the shared calendar converts the picked day
                // back to a Date, and assigning it reloads categories.
                if (singleDay != null) {
                    calendar.timeInMillis = singleDay.timeInMillis
                    val tmp_date: Date = calendar.getTime()
                    mCurrentDate = tmp_date
                }
            }
        })

        // The tag names the bottom sheet in the fragment manager.
        datePicker.show(supportFragmentManager, "live_scores_date_selection")

    }

    private fun initializeViewModels() {
        // The map is keyed by formatted date, so a response that arrives for a day that is no
        // longer selected is ignored instead of replacing the screen.
        liveEventCategoryViewModel.eventsCategoryMapLive.observe(this) { map ->
            map[mCurrentDate.getFormattedDate()]?.let { catMapResponse ->
                when (catMapResponse) {
                    is Resource.Error -> {
                        binding.pbLiveScoresLoading.visibility = View.GONE
                        binding.elvLiveScoresEvents.visibility = View.GONE

                        // With a null message the list and spinner are hidden, but no text is
                        // shown.
                        catMapResponse.message?.let { message ->
                            binding.tvLiveScoresMessage.visibility = View.VISIBLE
                            binding.tvLiveScoresMessage.text = message.asString(applicationContext)
                        }
                    }
                    is Resource.Loading -> {
                        binding.pbLiveScoresLoading.visibility = View.VISIBLE
                        binding.elvLiveScoresEvents.visibility = View.GONE
                        binding.tvLiveScoresMessage.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        binding.pbLiveScoresLoading.visibility = View.GONE
                        binding.tvLiveScoresMessage.visibility = View.GONE
                        // Success is expected to carry data; the non-null assertion throws
                        // otherwise.
                        setLiveEventsCategoriesAdapter(catMapResponse.data!!)
                    }
                }
            }
        }

        // Events are keyed by date and then by category id; nothing happens until a group has been
        // expanded, and only that category is updated.
        liveEventViewModel.eventsMapLive.observe(this) { map ->
            mExpandedCategory?.let { expandedCategory ->
                map[mCurrentDate.getFormattedDate()]?.get(expandedCategory.id)?.let { eventResponse ->
                    when(eventResponse) {
                        is Resource.Error -> {
                            setCategoryLoading(expandedCategory, false)
                            // Unlike a category error, an event error keeps the list visible and
                            // only shows a toast.
                            eventResponse.message?.asToast(applicationContext)
                        }
                        is Resource.Loading -> {
                            setCategoryLoading(expandedCategory, true)
                        }
                        is Resource.Success -> {
                            setCategoryEventsAdapter(expandedCategory, eventResponse.data)
                        }
                    }
                }
            }
        }
    }

    private fun loadCategories() {
        liveEventCategoryViewModel.loadEventCategories(mCurrentDate.getFormattedDate())
    }

    /**
     * With 0 the date resets to the current time instead of being offset; otherwise Calendar
     * carries across month and year, so 31 January plus 1 becomes 1 February.
     */
    private fun changeDate(byDayCount: Int = 0) {
        val eventCalendar: Calendar = Calendar.getInstance()
        if (byDayCount != 0) {
            eventCalendar.setTime(mCurrentDate)
            eventCalendar.add(Calendar.DATE, byDayCount)
        }
        mCurrentDate = eventCalendar.time
    }

    /**
     * Null categories show the "no match for this date" text; otherwise a new adapter is built
     * over the list and the listeners index into the same list.
     */
    private fun setLiveEventsCategoriesAdapter(liveEventCategoryResponse: SSLiveEventCategoryResponse) {
        liveEventCategoryResponse.categories?.let {
            mListAdapter = LiveEventsExpandableAdapter2(applicationContext, it)
            binding.elvLiveScoresEvents.setAdapter(mListAdapter)
            binding.tvLiveScoresMessage.visibility = View.GONE
            binding.elvLiveScoresEvents.visibility = View.VISIBLE

            // position indexes the list the adapter was built from, so the stored category and
            // position refer to the same row.
            binding.elvLiveScoresEvents.setOnGroupExpandListener { position ->
                val category = it[position].category
                mExpandedCategory = category

                mExpandedCategoryPosition = position

                loadCategoryEvents(position, category)
            }

            binding.elvLiveScoresEvents.setOnGroupCollapseListener { }

            // Returning true marks child clicks as handled, and they do nothing else.
            binding.elvLiveScoresEvents.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
                override fun onChildClick(
                    parent: ExpandableListView?,
                    v: View?,
                    groupPosition: Int,
                    childPosition: Int,
                    id: Long
                ): Boolean {
                    return true
                }
            })
        } ?: kotlin.run {
            binding.tvLiveScoresMessage.text = getString(R.string.tarih_icin_mac_bulunamadi__, mCurrentDate.getFormattedDate())
            binding.tvLiveScoresMessage.visibility = View.VISIBLE
            binding.elvLiveScoresEvents.visibility = View.GONE
        }

    }

    /**
     * Loads only when the group has no child rows, so expanding an already filled group again uses
     * the rows it has; with a null adapter the count is null, not 0, so nothing loads.
     */
    private fun loadCategoryEvents(position: Int, category: SSCategory) {
        if (mListAdapter?.getChildrenCount(position) == 0) {
            liveEventViewModel.loadLiveEvents(mCurrentDate.getFormattedDate(), category.id)
        }
    }

    private fun setCategoryLoading(category: SSCategory, isLoading: Boolean) {
        mListAdapter?.setCategoryLoading(category, isLoading)
    }

    /**
     * Clears the spinner first, so a null response or a null event list still ends loading;
     * otherwise events go into the adapter row at the stored position.
     */
    private fun setCategoryEventsAdapter(category: SSCategory, eventsResponse: SSEventListResponse?) {
        setCategoryLoading(category, false)
        eventsResponse?.events?.let { catEvents ->
            (binding.elvLiveScoresEvents.expandableListAdapter as LiveEventsExpandableAdapter2).apply {
                this.categoryItems[mExpandedCategoryPosition!!].events = catEvents
                notifyDataSetChanged()
            }
            // The group is expanded again with animation after the data change, so its new rows
            // are shown.
            binding.elvLiveScoresEvents.expandGroup(mExpandedCategoryPosition!!, true)

            // Analytics records the translated category name together with the formatted date.
            val categoryName = Prefs.getLabelTranslation(applicationContext, category.name)

            Firebase.analytics.let {
                val params = Bundle().apply {
                    this.putString("category_name", categoryName)
                    this.putString("date", mCurrentDate.getFormattedDate())
                }
                it.logEvent("live_score_category_details", params)
            }
        }
    }

    /**
     * The toolbar's up arrow closes the screen; other items go to the default handling.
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

}
