/*
 * Singleton that forwards each request to the Retrofit API from RetrofitInstance and returns the
 * raw Response. It adds no error handling or retries, so a failure shows up either as a
 * non-success status or as an exception thrown into the calling coroutine. Only the config and
 * my-team calls add values of their own: the build's version codes for config, and for my-team a
 * fixed timestamp plus a choice between the plain and cached clients.
 */
package com.ixdalix.footballife.repository

import android.content.Context
import android.os.Build
import com.ixdalix.footballife.BuildConfig
import com.ixdalix.footballife.dto.app.ConfigResponse
import com.ixdalix.footballife.dto.app.LoginInput
import com.ixdalix.footballife.dto.app.LoginResponse
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.app.NewsUserReaction
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.util.enums.OSType
import retrofit2.Response

object ApiRepository {
    // Suspend functions can be called from a coroutine or other suspend functions
    suspend fun getTeamList(ssUniqueTournamentId: Int): Response<List<Team>> {
        return RetrofitInstance.api().teamList(ssUniqueTournamentId)
    }

    suspend fun getNews(ssTeamId: Long?,
                        hasSubtitle: Boolean,
                        limit: Int?, offset: Int?): Response<List<News>> {
        // Nulls pass straight through, so a null ssTeamId, limit or offset drops that query
        // parameter.
        return RetrofitInstance.api().news(ssTeamId, hasSubtitle, limit, offset)
    }

    suspend fun getNewsDetails(newsId: Long): Response<News> {
        return RetrofitInstance.api().newsDetails(newsId)
    }

    suspend fun getConfig(lastSavedConfigTimestamp: Long) : Response<ConfigResponse> {
        // The app version code is sent with the SDK level so the server can choose a config for
        // this build.
        return RetrofitInstance.api().config(
            OSType.ANDROID.value,
            BuildConfig.VERSION_CODE,
            Build.VERSION.SDK_INT,
            lastSavedConfigTimestamp
        )
    }

    suspend fun getEventNews(ssEventId: Long,
                             hasSubtitle: Boolean,
                             limit: Int?, offset: Int?): Response<List<News>> {
        return RetrofitInstance.api().eventNews(ssEventId, hasSubtitle, limit, offset)
    }

    suspend fun postUserReaction(newsId: Long,
                                 newsUserReaction: NewsUserReaction) : Response<Void> {
        return RetrofitInstance.api().postUserReaction(newsId, newsUserReaction)
    }

    suspend fun login(loginInput: LoginInput) : Response<LoginResponse> {
        return RetrofitInstance.api().login(loginInput)
    }

    /**
     * isRefreshing picks the client: true uses api() and false uses apiCached(context, 1). The
     * context is used only on the cached path, and both paths pass 1L as the timestamp.
     */
    suspend fun superLigTeamDetailsMyTeam(context : Context, ssTeamId: Long, isRefreshing:Boolean): Response<MyTeam> {
        return if (isRefreshing) RetrofitInstance.api().myTeam(ssTeamId, 1L)
        else RetrofitInstance.apiCached(context, 1).myTeam(ssTeamId, 1L)
    }
}
