/*
 * Keeps the team screen's MyTeam object in shared preferences and refreshes it from the network at
 * most once per configured interval. updateMyTeam checks a stored timestamp, fetches, and turns
 * the HTTP response into a Resource. It then merges that result field by field with the cached
 * copy and writes the merge back, and getCachedMyTeam parses that stored JSON. Both write paths in
 * updateMyTeam keep only active announcements. clearMyTeam wipes the cache and resets the
 * timestamp so the next updateMyTeam call goes to the network.
 */
package com.ixdalix.footballife.repository

import android.content.Context
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Announcement
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * "TAKIMIM" ekranı için ihtiyaç duyulan "MyTeam" nesnesini günceller.
 * İç veri kaynağı olarak MyTeam servisinin döndüğü JSON datayı (MyTeam nesnesini) kullanır.
 */
class MyTeamRepository(private val context: Context) {

    /**
     * Used as the prefix of the Crashlytics log message when an update fails.
     */
    val TAG = "MyTeamRepository"

    fun getCachedMyTeam(): MyTeam? {
        // Returns null when nothing is stored under PrefsKey.MyTeam; otherwise Gson parses the
        // string into a new MyTeam, so edits to the result reach the cache only when written back.
        val myTeamCache = Prefs.getString(context, PrefsKey.MyTeam)
        return if (myTeamCache != null) {
            GsonUtil.get().fromJson(myTeamCache, MyTeam::class.java)
        } else null
    }

    // Belirli aralıklarla MyTeam verisini günceller
    suspend fun updateMyTeam(
        myTeamFromCache: MyTeam?,
        ssTeamId: Long,
        lastSavedMyTeamContentTimestamp: Long,
    ): Resource<MyTeam> {
        // Stays an Error unless a successful response is merged, so throttled calls, failed
        // requests and the cache-only branch all hand Error back to the caller.
        var retResource: Resource<MyTeam> = Resource.Error(UiText.DynamicString(""), null)
        withContext(Dispatchers.IO) {
            // Takım değişmediği sürece yalnızca belirlenen aralıkta (varsayılan 3 dakika) istek yapılsın
            val minutesToStay = Prefs.getInt(context, PrefsKey.MyTeamUpdateIntervalInMinutes, 3)
            val lastUpdateTimestamp = Prefs.getLong(context, PrefsKey.MyTeamLastUpdateTimestamp)
            val nowTimestamp = System.currentTimeMillis()

            // Example with the default of 3 minutes: the window is 180000 ms, so if the last
            // update was 120000 ms ago the block returns early. No request is made, and the stored
            // timestamp stays unchanged because the try/finally is never reached.
            if (nowTimestamp - lastUpdateTimestamp <= minutesToStay * 60 * 1000) {
                return@withContext
            }

            try {
                // Connection and parsing failures thrown here are caught below; HTTP error
                // statuses come back inside the Response instead.
                val myTeamFromNetwork = RetrofitInstance.api()
                    .myTeam(ssTeamId, lastSavedMyTeamContentTimestamp)
                val myTeamResource = getMyTeamResourceFromResponse(myTeamFromNetwork)
                if (myTeamResource is Resource.Success) {
                    myTeamResource.data?.let { data ->
                        val myTeamCombined = generateMyTeam(data, myTeamFromCache)
                        updateMyTeamCache(myTeamCombined)
                        retResource = Resource.Success(myTeamCombined)
                    }
                }
                // Servisten yeni veri gelmezse cache'deki anonslar filtrelenip tekrar kaydedilir
                else if (myTeamFromCache != null) {
                    // Passing null as the network list keeps only the cache's active
                    // announcements; if none are active the field becomes null.
                    val announcements = getAnnouncements(null, myTeamFromCache.announcements)
                    myTeamFromCache.announcements = announcements
                    updateMyTeamCache(myTeamFromCache)
                }
            } catch (e: Exception) {
                // The exception is recorded with the team id and swallowed, so the caller only
                // sees the Error result.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("ss_team_id", ssTeamId)
                crashlytics.log("$TAG.updateMyTeam failed")
                crashlytics.recordException(e)
            } finally {
                // Runs after success and failure alike, so a failed request still waits out a full
                // interval before the next attempt.
                Prefs.put(context, PrefsKey.MyTeamLastUpdateTimestamp, nowTimestamp)
            }
        }

        return retResource
    }

    private fun generateMyTeam(
        myTeamFromNetwork: MyTeam,
        myTeamFromCache: MyTeam?,
    ): MyTeam {
        val announcements =
            getAnnouncements(myTeamFromNetwork.announcements, myTeamFromCache?.announcements)

        // Ağdan gelmeyen alanlar için cache'deki eski değerler kullanılır
        val myTeamCombined = MyTeam(
            // active = false olanlar çıkarılmış anonslar
            announcements = announcements,
            nextSSEventId = myTeamFromNetwork.nextSSEventId ?: myTeamFromCache?.nextSSEventId,
            performance = myTeamFromNetwork.performance ?: myTeamFromCache?.performance,
            standings = myTeamFromNetwork.standings ?: myTeamFromCache?.standings,
            topPlayers = myTeamFromNetwork.topPlayers ?: myTeamFromCache?.topPlayers,
            teamColors = myTeamFromNetwork.teamColors ?: myTeamFromCache?.teamColors,
            timestamp = myTeamFromNetwork.timestamp ?: myTeamFromCache?.timestamp,
        )
        // Each field takes the network value when non-null and otherwise the cached one; with no
        // cache, missing network fields stay null. Example: network performance null and cached
        // performance P gives P.
        return myTeamCombined
    }

    // Cache'deki ve ağdan gelen aktif anonsları birleştirir
    private fun getAnnouncements(
        announcementsFromNetwork: List<Announcement>?,
        announcementsFromCache: List<Announcement>?,
    ): List<Announcement>? {
        // Cache entries come first, then network entries, and nothing is de-duplicated, so an
        // active announcement in both lists appears twice. Example: cache [A active, B inactive]
        // and network [C active] give [A, C].
        val announcements = ArrayList<Announcement>()
        // Cache'deki aktif anonslar korunur
        announcementsFromCache?.filter { it.isActive }?.run {
            announcements.addAll(this)
        }
        // Ağdan gelen aktif anonslar eklenir
        announcementsFromNetwork?.filter { it.isActive }?.run {
            announcements.addAll(this)
        }
        // Both lists null, empty or wholly inactive all give null rather than an empty list.
        if (announcements.isEmpty()) {
            // Liste boşsa null döner
            return null
        }
        return announcements
    }

    private fun updateMyTeamCache(myTeam: MyTeam) {
        Prefs.put(context, PrefsKey.MyTeam, myTeam)
    }

    // Takım değiştiğinde cache'i temizler ve bir sonraki güncellemeyi zorlar
    fun clearMyTeam() {
        Prefs.put(context, PrefsKey.MyTeam, null)
        // Storing 1 instead of the current time makes now minus the last update far larger than
        // any interval, so the next updateMyTeam skips the throttle.
        Prefs.put(context, PrefsKey.MyTeamLastUpdateTimestamp, 1L)
    }

    private fun getMyTeamResourceFromResponse(mts: Response<MyTeam>): Resource<MyTeam> {
        val retErrorMessage = UiText.StringResource(R.string.takimim_ekrani_yuklenemedi)
        // Success needs both a 2xx status and a non-null body; a 2xx response without a body maps
        // to the same localized error as any failing status.
        if (mts.isSuccessful) {
            val ssResp = mts.body()
            if (ssResp != null) {
                return Resource.Success(ssResp)
            }
        } else {
            mts.code()
        }
        return Resource.Error(retErrorMessage)
    }

    // Cache'den yani Prefs'den sil
    fun removeAnnouncement(item: Announcement): MyTeam? {
        val cacheMyTeam = getCachedMyTeam()
        if (cacheMyTeam != null) {
            cacheMyTeam.announcements?.let { announcements ->
                val newAnnouncements = ArrayList<Announcement>()
                for (announcement in announcements) {
                    // Removal uses equality, so every stored announcement equal to item is
                    // dropped; a null announcements list leaves the cache untouched. The cached
                    // object is returned whether or not it changed, or null when nothing is
                    // cached.
                    if (item != announcement) {
                        newAnnouncements.add(announcement)
                    }
                }
                cacheMyTeam.announcements = newAnnouncements
                updateMyTeamCache(cacheMyTeam)
            }
        }
        return cacheMyTeam
    }
}
