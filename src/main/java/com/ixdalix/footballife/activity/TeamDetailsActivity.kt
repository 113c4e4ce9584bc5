/*
 * Shows one team's page: the team id and name come from the intent extras, the toolbar gets the
 * logo and a first name at once, and TeamDetailsViewModel loads the team. The observer on
 * teamDetailsResponse switches between a spinner, an error view and the fragment container, and on
 * success swaps a team fragment into that container. The steps in onCreate have a set order: the
 * extras must be read before the views use ssTeamId, and initViewModel must run before
 * teamDetailsViewModel is read, because that field is lateinit. A banner ad is added last, and its
 * ad unit is picked at random from a stored percentage.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.ActivityTeamDetailsBinding
import com.ixdalix.footballife.dto.ss.team.SSTeam
import com.ixdalix.footballife.fragment.OtherTeamDetailsFragment
import com.ixdalix.footballife.fragment.SuperLigTeamDetailsFragment
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.extension.loadTeamLogo
import com.ixdalix.footballife.viewmodel.teamdetails.TeamDetailsViewModel
import com.ixdalix.footballife.viewmodel.teamdetails.TeamDetailsViewModelProviderFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class TeamDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys: callers put the team id as a Long under SS_TEAM_ID and the display
         * name under TEAM_NAME.
         */
        const val SS_TEAM_ID = "ss-team-id"
        const val TEAM_NAME = "team-name"
    }

    private lateinit var binding: ActivityTeamDetailsBinding
    private lateinit var teamDetailsViewModel: TeamDetailsViewModel

    private val TAG = "TeamDetailsActivity"
    /**
     * Stays 0 when the intent has no extras, and getLong also returns 0 when the key is absent, so
     * the team with id 0 is then requested.
     */
    private var ssTeamId: Long = 0
    private var teamName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let { bundle ->
            ssTeamId = bundle.getLong(SS_TEAM_ID)
            teamName = bundle.getString(TEAM_NAME)
        }

        initializeViews()
        initViewModel()
        // The view model keeps the loaded team across recreation and hands it to the new observer.
        if (teamDetailsViewModel.teamDetailsResponse.value == null) teamDetailsViewModel.loadTeamDetails(ssTeamId)
        initAd()
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtTeamDetails)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.ivTeamDetailsToolbarTeamLogo.loadTeamLogo(ssTeamId)
        teamName?.let {
            // The name is set before loading finishes, with the intent's name passed to
            // Prefs.getTeamName; showTeam overwrites it with the name resolved for the loaded
            // team.
            binding.tvTeamDetailsToolbarTeamName.text = Prefs.getTeamName(this, ssTeamId, it)
        }
    }

    private fun initViewModel() {
        teamDetailsViewModel = ViewModelProvider(
            this,
            TeamDetailsViewModelProviderFactory(application, SSRepository)
        )[TeamDetailsViewModel::class.java]
        // The activity is the lifecycle owner, so updates stop after destroy and a recreated
        // activity receives the current value. A Success with null data or a null team is shown as
        // an error with the default message.
        teamDetailsViewModel.teamDetailsResponse.observe(this) { teamDetailsResource ->
            when (teamDetailsResource) {
                is Resource.Loading -> showLoading()
                is Resource.Error -> showError(teamDetailsResource.message)
                is Resource.Success ->
                    teamDetailsResource.data?.team?.let { showTeam(it) } ?: showError()
            }
        }
    }

    /**
     * A team of the main league gets the full team page, any other team the page built from the
     * football-data server.
     */
    private fun showTeam(ssTeam: SSTeam) {
        // The fragment receives this same name, so the toolbar and the page show the same text.
        val name = Prefs.getTeamName(this, ssTeam.id, ssTeam.name)
        binding.tvTeamDetailsToolbarTeamName.text = name
        binding.pbTeamDetailsLoading.visibility = View.GONE
        binding.evTeamDetailsError.visibility = View.GONE
        binding.fcvTeamDetails.visibility = View.VISIBLE

        // The other-league page keeps its team in fields only, so a fresh page replaces any
        // restored one.
        val fragment = if (ssTeam.isSuperLigTeam())
            SuperLigTeamDetailsFragment.getInstance(ssTeam.id, name)
        else
            OtherTeamDetailsFragment.getInstance(ssTeam)
        // replace removes whatever fragment is in the container, so each Success emission leaves
        // exactly one team page.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcvTeamDetails, fragment)
            .commit()
    }

    private fun showLoading() {
        binding.evTeamDetailsError.visibility = View.GONE
        binding.fcvTeamDetails.visibility = View.GONE
        binding.pbTeamDetailsLoading.visibility = View.VISIBLE
    }

    /**
     * A null message falls back to the generic "team details could not be loaded" string resource.
     */
    private fun showError(message: UiText? = null) {
        binding.pbTeamDetailsLoading.visibility = View.GONE
        binding.fcvTeamDetails.visibility = View.GONE
        binding.evTeamDetailsError.setError(
            message?.asString(this) ?: getString(R.string.takim_detaylari_yuklenemedi)
        )
        binding.evTeamDetailsError.visibility = View.VISIBLE
    }

    private fun initAd() {
        var plusBanner = false
        applicationContext?.let {
            val percentage =
                Prefs.getString(it, PrefsKey.AdPlusBannerPercentage)?.toInt() ?: 0
            plusBanner = (1..100).random() <= percentage
        }
        val adView = AdView(this)
        // The size and unit id must be set before loadAd.
        adView.adSize = getAdSize()
        adView.adUnitId = if (plusBanner) getString(R.string.ad_plus_banner) else
            getString(R.string.banner_team_details)
        adView.loadAd(AdRequest.Builder().build())
        binding.llTeamDetailsBannerContainer.addView(adView)
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The container is not laid out yet and reports width 0, so the screen width is used.
        var adWidthPixels: Float = binding.llTeamDetailsBannerContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are converted to dp. Example: 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes this activity and returns to the previous screen,
        // instead of navigating to a declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
