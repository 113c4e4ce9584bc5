/*
 * Shows a settings screen as a list of grouped settings, which here is one team-settings group
 * holding the favorite team. onCreate sets up the toolbar and an empty recycler adapter behind a
 * loading spinner, then subscribes to the favorite-team LiveData. The first emission builds the
 * team group. Later emissions rebuild that group's item, and an emission with a different team id
 * also closes the activity. initializeViews must run before loadSettings, because
 * updateSettingsList casts the adapter that initializeViews installs.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.SettingsGroupRecyclerAdapter
import com.ixdalix.footballife.databinding.ActivitySettingsBinding
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.custom.SettingsGroup
import com.ixdalix.footballife.dto.custom.SettingsItem
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.enums.SettingsGroupType
import com.ixdalix.footballife.util.enums.SettingsItemType
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModelProviderFactory

class SettingsActivity : BaseActivity() {

    val TAG = SettingsActivity::class.java.simpleName

    private val items: MutableList<SettingsGroup> = mutableListOf()
    private var favoriteTeam: Team? = null
    private lateinit var binding : ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeViews()
        loadSettings()
    }

    private fun loadSettings() {
        // The delegate is lazy, so the factory builds the activity-scoped ViewModel only when
        // favoriteTeam is first read on the next line.
        val favoriteTeamViewModel: FavoriteTeamViewModel by viewModels {
            FavoriteTeamViewModelProviderFactory(
                application,
                FavoriteTeamLiveDataRepository
            )
        }
        // favoriteTeam is null only until the first emission, so the add branch runs once and
        // later emissions only replace the existing group's item.
        favoriteTeamViewModel.favoriteTeam.observe(this) { team ->
            if(favoriteTeam == null) {
                favoriteTeam = team
                // Each call appends a new group, so reaching this only while favoriteTeam was null
                // keeps a single TEAM_SETTINGS group in items.
                addFavoriteTeamSettings()
            } else if(favoriteTeam!!.id != team.id) {
                favoriteTeam = team
                updateFavoriteTeamSettings()
                // The list is refreshed before finishing; switching to another team id closes
                // settings rather than staying open.
                finish()
            } else {
                updateFavoriteTeamSettings()
            }
        }
    }

    private fun addFavoriteTeamSettings() {
        items.add(SettingsGroup(
            settingsGroupType = SettingsGroupType.TEAM_SETTINGS,
            name = getString(R.string.takim_ayarlari),
            settingsItems = arrayListOf(SettingsItem(
                settingsItemType = SettingsItemType.FAVORITE_TEAM,
                name = getString(R.string.favori_takim),
                value = Prefs.getTeamName(applicationContext, favoriteTeam!!.id, favoriteTeam!!.name),
                isEndIconEnabled = true,
            ))
        ))
        updateSettingsList()
    }

    private fun updateFavoriteTeamSettings() {
        // Only the first TEAM_SETTINGS group is updated; if none exists, nothing changes and the
        // list is not refreshed.
        items.find { it.settingsGroupType == SettingsGroupType.TEAM_SETTINGS }?.let { group ->
            group.settingsItems = arrayListOf(SettingsItem(
                settingsItemType = SettingsItemType.FAVORITE_TEAM,
                name = getString(R.string.favori_takim),
                value = Prefs.getTeamName(applicationContext, favoriteTeam!!.id, favoriteTeam!!.name),
                isEndIconEnabled = true,
            ))
            updateSettingsList()
        }
    }

    private fun updateSettingsList() {
        // This cast throws if the adapter was not set by initializeViews beforehand.
        val settingsGroupRecyclerAdapter = binding.rvSettings.adapter as SettingsGroupRecyclerAdapter
        settingsGroupRecyclerAdapter.items = items
        // Rebinds every row, since the whole group list may have changed.
        settingsGroupRecyclerAdapter.notifyDataSetChanged()
        binding.rvSettings.visibility = View.VISIBLE
        binding.pbSettingsLoading.visibility = View.GONE
    }

    private fun initializeViews() {
        setSupportActionBar(binding.mtSettings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.pbSettingsLoading.visibility = View.VISIBLE
        binding.rvSettings.visibility = View.GONE
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.rvSettings.setLayoutManager(layoutManager)
        // The adapter starts with the same, still empty, items list that later calls fill.
        val settingsGroupRecyclerAdapter = SettingsGroupRecyclerAdapter(items)
        binding.rvSettings.adapter = settingsGroupRecyclerAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
