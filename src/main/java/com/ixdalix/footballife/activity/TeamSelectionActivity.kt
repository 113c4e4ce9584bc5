/*
 * Lets the user pick a favorite team from a list fetched through TeamListViewModel, preselects a
 * previously saved team, and saves the choice through FavoriteTeamViewModel. onCreate starts a
 * connectivity stream, puts the buttons in their hidden or disabled start state, then loads the
 * list. Every load first runs a network check; when the check fails it shows a dialog and raises
 * isNetworkNotAvailable, so the stream reloads once the network returns. When the list arrives,
 * the RecyclerView gets an adapter with a single-choice SelectionTracker and the start button is
 * enabled. On a first selection the button subscribes to messaging topics and restarts into
 * MainActivity; otherwise it just finishes.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.TeamSelectionAdapter
import com.ixdalix.footballife.adapter.recycler.TeamSelectionItemDetailsLookup
import com.ixdalix.footballife.adapter.recycler.TeamSelectionItemKeyProvider
import com.ixdalix.footballife.databinding.ActivityTeamSelectionBinding
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.networking.AppNetworkListener
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamLiveDataRepository
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModel
import com.ixdalix.footballife.viewmodel.favoriteteam.FavoriteTeamViewModelProviderFactory
import com.ixdalix.footballife.viewmodel.teamlist.TeamListViewModel
import com.ixdalix.footballife.viewmodel.teamlist.TeamListViewModelProviderFactory
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeamSelectionActivity : BaseActivity(), AppNetworkListener {

    private lateinit var binding: ActivityTeamSelectionBinding
    /**
     * Set only when isNetworkAvailable fails a check. onNetworkAvailable reloads only while it is
     * true, so connectivity events that follow a successful load do not start another fetch.
     */
    private var isNetworkNotAvailable = false
    /**
     * Kept so onDestroy can dispose the connectivity subscription created in onCreate.
     */
    private var networkDisposable: Disposable? = null
    private val TAG = "TeamSelectionActivity"
    /**
     * The factory gets the application and both repositories; viewModels ties the instance to this
     * activity's ViewModel store.
     */
    private val teamListViewModel: TeamListViewModel by viewModels {
        TeamListViewModelProviderFactory(
            application,
            ApiRepository,
            SSRepository
        )
    }
    private val favoriteTeamViewModel: FavoriteTeamViewModel by viewModels {
        FavoriteTeamViewModelProviderFactory(
            application,
            FavoriteTeamLiveDataRepository
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribed before the first load, so a loss that happens during loading still reaches
        // onLost.
        reactiveNetworkConnectivity()
        initViews()
        loadTeamList()
    }

    override fun onResume() {
        super.onResume()
        Networking.checkProxy()
    }

    override fun onDestroy() {
        networkDisposable?.dispose()
        networkDisposable = null
        super.onDestroy()
    }

    private fun reactiveNetworkConnectivity() {
        // Events are observed on the main thread because both handlers touch views.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity ->
                if ((connectivity.state() == NetworkInfo.State.CONNECTED) || connectivity.available()) {
                    onNetworkAvailable(connectivity)
                } else {
                    onLost(connectivity)
                }
            }
    }

    override fun onNetworkAvailable(connectivity: Connectivity) {
        // The flag alone is not enough. The check is repeated with Networking.isAvailable, and if
        // it fails again it shows the dialog again and keeps the flag set.
        if (isNetworkNotAvailable) {
            if (isNetworkAvailable()) {
                isNetworkNotAvailable = false
                loadTeamList()
            }
        }
    }

    override fun onLost(connectivity: Connectivity) {
        // A null adapter means no list has been shown yet, so retry is offered and start stays
        // disabled. Once a list is displayed, losing the network leaves it usable.
        if (binding.rvTeamSelectionTeams.adapter == null) {
            binding.bTeamSelectionRetry.visibility = View.VISIBLE
            binding.bTeamSelectionStart.isEnabled = false
        }
    }

    private fun initViews() {
        binding.bTeamSelectionRetry.visibility = View.GONE
        binding.bTeamSelectionRetry.setOnClickListener {
            loadTeamList()
        }
        binding.bTeamSelectionStart.setOnClickListener {
            // True marks a first-time selection. selectCurrentFavoriteTeamIfExists replaces this
            // listener with one passing false when a saved team exists.
            teamSelected(true)
        }
        // Enabled only in setTeamListAdapter, so teamSelected's adapter cast runs only after an
        // adapter is set.
        binding.bTeamSelectionStart.isEnabled = false
        binding.cpiTeamSelection.visibility = View.GONE
    }

    private fun isNetworkAvailable(): Boolean {
        val available = Networking.isAvailable(applicationContext)
        if (!available) {
            val dialogBuilder = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.baglanti_yok)
                .setMessage(R.string.internet_baglantisi_yok_tekrar_deneyin)
                .setPositiveButton(R.string.tamam, null)
                .setOnDismissListener {
                    // Runs however the dialog is closed, the OK button included, so retry is
                    // visible after every failed check.
                    binding.bTeamSelectionRetry.visibility = View.VISIBLE
                }
                .create()
            dialogBuilder.show()
            isNetworkNotAvailable = true
        }
        return available
    }

    private fun loadTeamList() {
        if (!isNetworkAvailable()) return
        // Shows the progress indicator while loading, builds the list on success, and shows the
        // error message as a long toast.
        teamListViewModel.teamList.observe(this) { response ->
            when (response) {
                is Resource.Loading -> {
                    binding.cpiTeamSelection.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.cpiTeamSelection.visibility = View.GONE
                    // Success is expected to carry non-null data; the !! throws otherwise.
                    setTeamListAdapter(response.data!!)
                }
                is Resource.Error -> {
                    binding.cpiTeamSelection.visibility = View.GONE
                    response.message?.let {
                        Toast.makeText(
                            applicationContext,
                            it.asString(applicationContext),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        // Starts the fetch; results come back through the observer registered above.
        teamListViewModel.loadApiTeamList()
    }

    private fun setTeamListAdapter(teamList: List<Team>) {
        binding.bTeamSelectionRetry.visibility = View.GONE
        // Each successful result builds a fresh layout manager, adapter and tracker.
        with(binding.rvTeamSelectionTeams) {
            layoutManager = LinearLayoutManager(applicationContext)
            val teamSelectionAdapter = TeamSelectionAdapter(teamList)
            adapter = teamSelectionAdapter
            // Keys are Long ids resolved through the key provider and details lookup. The
            // single-choice predicate makes a new selection replace the previous one.
            val selectionTracker: SelectionTracker<Long> = SelectionTracker.Builder(
                "favoriteTeamSelection",
                binding.rvTeamSelectionTeams,
                TeamSelectionItemKeyProvider(binding.rvTeamSelectionTeams),
                TeamSelectionItemDetailsLookup(binding.rvTeamSelectionTeams),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()
            // Handed to the adapter, from which teamSelected later reads the chosen team through
            // getSelected.
            teamSelectionAdapter.tracker = selectionTracker
            binding.bTeamSelectionStart.isEnabled = true
            binding.rvTeamSelectionTeams.addItemDecoration(
                DividerItemDecoration(
                    applicationContext,
                    DividerItemDecoration.VERTICAL
                )
            )
            selectCurrentFavoriteTeamIfExists(selectionTracker)
        }
    }

    private fun selectCurrentFavoriteTeamIfExists(selectionTracker: SelectionTracker<Long>) {
        // The stored JSON must be present and parse to a non-null Team. That parsed object only
        // gates the block; the id actually selected comes from favoriteTeamViewModel.favoriteTeam.
        Prefs.getString(applicationContext, PrefsKey.SelectedTeam)
            ?.let {
                GsonUtil.get().fromJson(it, Team::class.java)
            }?.let {
                // On each emission it selects that team, relabels the button and swaps its
                // listener. Pressing then skips the topic subscription and the MainActivity
                // restart.
                favoriteTeamViewModel.favoriteTeam.observe(this) { favoriteTeam ->
                    selectionTracker.select(favoriteTeam.id)
                    binding.bTeamSelectionStart.setText(R.string.devam_et)
                    binding.bTeamSelectionStart.setOnClickListener {
                        teamSelected(false)
                    }
                }
            }
    }

    private fun teamSelected(isFirstTimeSelected: Boolean) {
        val teamSelectionAdapter = binding.rvTeamSelectionTeams.adapter as TeamSelectionAdapter
        val selectedTeam: Team? = teamSelectionAdapter.getSelected()
        // With nothing selected, only the toast is shown and the activity stays open.
        selectedTeam?.let {
            favoriteTeamViewModel.update(it)
            val bundle = Bundle()
            bundle.putString("team_name", it.name)
            bundle.putBoolean("is_first_time_selection", isFirstTimeSelected)
            // Records the team name and whether this was the first selection under the event name
            // team_selection.
            Firebase.analytics.logEvent("team_selection", bundle)
            if (isFirstTimeSelected) {
                FirebaseMessaging.getInstance()
                    .subscribeToTopic(getString(R.string.topic_super_lig_genel))
                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_android))
                val startMainActivityIntent = Intent(applicationContext, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back
                // does not return to team selection.
                startMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(startMainActivityIntent)
            }
            // Runs in both cases; in the non-first case it returns to whatever started this
            // activity.
            finish()
        } ?: Toast.makeText(applicationContext, R.string.takim_secmediniz, Toast.LENGTH_LONG).show()
    }
}
