/*
 * Loads app configuration from a Room database into LiveData streams and, when the update interval
 * has passed and the device is online, fetches a newer config from the backend, saves it and
 * reloads. The init block opens the database and starts both paths as separate IO coroutines. A
 * successful API response goes through saveConfigResponse, which writes Room and Prefs, and then
 * loadLocalConfigList republishes everything from the database. Timestamps kept in Prefs decide
 * how often the backend is asked and which response may overwrite stored data.
 */
package com.ixdalix.footballife.viewmodel.config

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room

import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.app.ConfigResponse
import com.ixdalix.footballife.repository.ApiRepository
import com.ixdalix.footballife.room.AppDatabase
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

@Suppress("UNCHECKED_CAST")
class ConfigViewModel(
    application: Application,
    private val apiRepository: ApiRepository
) : AndroidViewModel(application) {

    private val TAG = "ConfigViewModel"
    /**
     * Built once in init and shared by the load and save paths, which both run on IO threads.
     */
    private val db: AppDatabase
    /**
     * Holds all four config kinds together and is posted only when at least one row exists, so
     * observers never receive an empty success here.
     */
    val configList by lazy { MutableLiveData<Resource<List<Config>>>() }
    /**
     * Unlike configList, this stream and appConfigList are posted on every local load, even when
     * their list is empty.
     */
    val organizationConfigList by lazy { MutableLiveData<Resource<List<Config.Organization>>>() }
    val appConfigList by lazy { MutableLiveData<Resource<List<Config.App>>>() }

    init {
        this.db = Room.databaseBuilder(application.applicationContext, AppDatabase::class.java, "slcepte-db").build()

        // Room queries must not run on the main thread, so the local load is moved to IO.
        viewModelScope.launch(Dispatchers.IO) {
            loadLocalConfigList(application.applicationContext)
        }

        val timestampLastCheck = Prefs.getLong(application.applicationContext, PrefsKey.ConfigLastCheckTimestamp)
        val timeLapsed = System.currentTimeMillis() - timestampLastCheck
        // The stored value is in minutes and is converted to milliseconds; with the default of 60
        // * 2 * 60 = 7200 minutes, the interval is 7200 * 60 * 1000 = 432,000,000 ms.
        val configUpdateInterval = Prefs.getLong(application.applicationContext, PrefsKey.ConfigUpdateIntervalInMinutes, 60 * 2 * 60) * 60 * 1000
        val isConnectedToInternet = Networking.hasInternetConnection(getApplication<Application>())

        // Both conditions must hold; when offline or still inside the interval, only the locally
        // stored config is published.
        if (timeLapsed > configUpdateInterval && isConnectedToInternet) {
            // Read before the coroutine starts and reused both for the request and for the
            // Crashlytics key if the call fails.
            val lastSavedConfigTimestamp = Prefs.getLong(application.applicationContext, PrefsKey.ConfigLastSavedConfigTimestamp)
            viewModelScope.launch(Dispatchers.IO) {
                loadApiConfigList(application, lastSavedConfigTimestamp)
            }
        }
    }

    /**
     * A successful response with a body is saved, the check time is recorded and the local lists
     * are reloaded; a 404 only records the check time, so the next check waits a full interval;
     * any other error code leaves the check time unchanged, so the next ViewModel creation past
     * the interval tries again. Exceptions are reported to Crashlytics and swallowed.
     */
    private suspend fun loadApiConfigList(application: Application, lastSavedConfigTimestamp: Long) {
        try {
            val response = apiRepository.getConfig(lastSavedConfigTimestamp)
            if (response.isSuccessful) {
                val apiResult = handleSuccessfulApiResponse(response)
                // A successful response with a null body yields null here, so nothing is saved and
                // the check time stays old.
                if (apiResult is Resource.Success) {
                    apiResult.data?.let {
                        saveConfigResponse(application.applicationContext, it)
                        // The check time is written only after the save finishes, so an exception
                        // during saving leaves it unchanged and the check is retried.
                        Prefs.put(application.applicationContext, PrefsKey.ConfigLastCheckTimestamp, System.currentTimeMillis())
                        loadLocalConfigList(application.applicationContext)
                    }
                }
            } else if (response.code() == 404) {
                Prefs.put(application.applicationContext, PrefsKey.ConfigLastCheckTimestamp, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("lastSavedConfigTimestamp", lastSavedConfigTimestamp)
                log("ConfigViewModel.loadApiConfigList failed")
                recordException(e)
            }
        }
    }

    /**
     * Writes every present section to Room and copies selected values into Prefs, overwriting
     * them; a null section is skipped and leaves its stored data untouched.
     * The bundled config and the backend's are saved from two threads in either order, so one older
     * than the config saved last is not applied.
     */
    @Synchronized
    fun saveConfigResponse(context: Context, configResponse: ConfigResponse) {
        configResponse.timestamp?.let {
            // The comparison is strict, so a response with the same timestamp as the stored one is
            // applied again: stored 100 lets 100 through but skips 99. An early return writes no
            // section.
            if (it < Prefs.getLong(context, PrefsKey.ConfigLastSavedConfigTimestamp)) return
        }
        val responseConfigList = ArrayList<Config>()

        configResponse.appVersionConfig?.let {
            Prefs.put(context, PrefsKey.AppVersion, it)
        }

        configResponse.appConfig?.let { appConfigList ->
            db.appConfigDao().insert(appConfigList.map(Config.App::toEntity))
            responseConfigList.addAll(appConfigList)

            // Each key is looked up with firstOrNull, so only the first entry carrying a given key
            // is copied into Prefs.
            appConfigList.firstOrNull { x -> x.key == "base-api-url" }?.let {
                Prefs.put(context, PrefsKey.SSApiBaseUrl, it.value)
            }
            appConfigList.firstOrNull { x -> x.key == PrefsKey.AdPlusBannerPercentage.value }?.let {
                Prefs.put(context, PrefsKey.AdPlusBannerPercentage, it.value)
            }
            appConfigList.firstOrNull { x -> x.key == PrefsKey.AdPlusInterstitialPercentage.value }?.let {
                Prefs.put(context, PrefsKey.AdPlusInterstitialPercentage, it.value)
            }
            appConfigList.firstOrNull { x -> x.key == "app-api-version" }?.let {
                Prefs.put(context, PrefsKey.SSAppApiVersion, it.value)
            }
            appConfigList.firstOrNull { x -> x.key == "custom-ua-base-api-url" }?.let {
                Prefs.put(context, PrefsKey.SSCustomUserAgentApiBaseUrl, it.value)
            }
        }
        configResponse.organizationConfig?.let { organizationConfigList ->
            db.organizationConfigDao().insert(organizationConfigList.map(Config.Organization::toEntity))
            responseConfigList.addAll(organizationConfigList)

            // Only the first organization with this tournament id supplies the two season values.
            organizationConfigList.firstOrNull { x -> x.ssUniqueTournamentId == 52 }?.let {
                Prefs.put(context, PrefsKey.SSSeasonIdSuperLig, it.ssSeasonId)
                Prefs.put(context, PrefsKey.OFSeasonIdSuperLig, it.ofSeasonId)
            }
        }
        configResponse.labelConfig?.let { labelConfigList ->
            db.labelConfigDao().insert(labelConfigList.map(Config.Label::toEntity))
            responseConfigList.addAll(labelConfigList)
            labelConfigList.forEach { Prefs.put(context, it) }
        }
        configResponse.teamConfig?.let { teamConfigList ->
            db.teamConfigDao().insert(teamConfigList.map(Config.Team::toEntity))
            responseConfigList.addAll(teamConfigList)
            teamConfigList.forEach { Prefs.put(context, it) }
        }
        configResponse.timestamp?.let {
            // Stored after every section is written, so a failure partway through leaves the old
            // mark; a response without a timestamp is never skipped and does not move the mark.
            Prefs.put(context, PrefsKey.ConfigLastSavedConfigTimestamp, it)
        }
    }

    /**
     * Wraps a non-null body in Resource.Success and returns null otherwise; it never produces an
     * error resource.
     */
    private fun handleSuccessfulApiResponse(response: Response<ConfigResponse>): Resource<ConfigResponse>? {
        response.body()?.let { resultResponse ->
            return Resource.Success(resultResponse)
        }
        return null
    }

    /**
     * Rebuilds the DTOs from each DAO's rows and publishes them with postValue, because it is
     * called from IO coroutines both at start-up and after a backend save.
     */
    private fun loadLocalConfigList(applicationContext: Context) {
        val returnConfigList = ArrayList<Config>()

        val appConfigEntities = db.appConfigDao().loadAll()
        val appConfigList = ArrayList<Config.App>()
        for (x in appConfigEntities) {
            val configApp = Config.App(
                osTypeValue = x.osTypeValue,
                key = x.key,
                value = x.value
            )
            returnConfigList += configApp
            appConfigList += configApp
            // Stored values are only filled in from the local config when still unset
            if (x.key == "base-api-url" && x.value.isNotEmpty()) {
                if (Prefs.getString(applicationContext, PrefsKey.SSApiBaseUrl).isNullOrEmpty()) {
                    Prefs.put(applicationContext, PrefsKey.SSApiBaseUrl, x.value)
                }
            }
            if (x.key == "app-api-version" && x.value.isNotEmpty()) {
                if (Prefs.getString(applicationContext, PrefsKey.SSAppApiVersion).isNullOrEmpty()) {
                    Prefs.put(applicationContext, PrefsKey.SSAppApiVersion, x.value)
                }
            }
            if (x.key == "custom-ua-base-api-url" && x.value.isNotEmpty()) {
                if (Prefs.getString(applicationContext, PrefsKey.SSCustomUserAgentApiBaseUrl).isNullOrEmpty()) {
                    Prefs.put(applicationContext, PrefsKey.SSCustomUserAgentApiBaseUrl, x.value)
                }
            }
        }
        // Posted before the organization, label and team tables are read, so observers of this
        // stream can update before the combined list arrives.
        this.appConfigList.postValue(Resource.Success(appConfigList))

        val organizationConfigEntities = db.organizationConfigDao().loadAll()
        val organizationConfigList = ArrayList<Config.Organization>()
        for (x in organizationConfigEntities) {
            val configOrganization = Config.Organization(
                name = x.name,
                ssUniqueTournamentId = x.ssUniqueTournamentId,
                ssSeasonId = x.ssSeasonId,
                ofId = x.ofId,
                ofSeasonId = x.ofSeasonId,
                isTournament = x.isTournament,
                isMediaEnabled = x.isMediaEnabled,
                isCommentaryEnabled = x.isCommentaryEnabled,
                isPlayoffEnabled = x.isPlayoffEnabled,
                isStandingsEnabled = x.isStandingsEnabled
            )
            returnConfigList += configOrganization
            organizationConfigList += configOrganization
        }
        this.organizationConfigList.postValue(Resource.Success(organizationConfigList))

        // Labels and teams have no stream of their own and reach observers only through
        // configList.
        val labelConfigEntities = db.labelConfigDao().loadAll()
        for (x in labelConfigEntities) {
            val configLabel = Config.Label(
                serviceTypeValue = x.serviceTypeValue,
                label = x.label,
                translated = x.translated
            )
            returnConfigList += configLabel
        }

        val teamConfigEntities = db.teamConfigDao().loadAll()
        for (x in teamConfigEntities) {
            val configTeam = Config.Team(
                serviceTypeValue = x.serviceTypeValue,
                teamId = x.id,
                teamName = x.name
            )
            returnConfigList += configTeam
        }

        // With no stored rows at all, configList keeps whatever value it had before.
        if (returnConfigList.isNotEmpty()) {
            configList.postValue(Resource.Success(returnConfigList))
        }
    }

}
