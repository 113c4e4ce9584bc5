/*
 * Wraps each SS network call the app makes in a suspend function that returns the raw Retrofit
 * Response, leaving status checks and body parsing to callers. Each method builds its client from
 * RetrofitInstance in one of two ways. One is ssCached, whose second argument is a timeout in
 * hours, as teamDetails shows by passing cacheTimeoutInHours there. The other is ss, which takes
 * no timeout. The repository keeps no state of its own, and every call builds its request only
 * from the Context and ids it is given, so calls need no particular order.
 */
package com.ixdalix.footballife.repository

import android.content.Context

import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategoryResponse
import com.ixdalix.footballife.dto.ss.event.SSEventGraph
import com.ixdalix.footballife.dto.ss.event.SSEventListResponse
import com.ixdalix.footballife.dto.ss.event.SSEventResponse
import com.ixdalix.footballife.dto.ss.event.SSNearEventsResponse
import com.ixdalix.footballife.dto.ss.event.SSRoundResponse
import com.ixdalix.footballife.dto.ss.event.SSTeamPerformanceResponse
import com.ixdalix.footballife.dto.ss.eventstatistics.SSEventStatisticsResponse
import com.ixdalix.footballife.dto.ss.incident.IncidentResponse
import com.ixdalix.footballife.dto.ss.player.LineupsResponse
import com.ixdalix.footballife.dto.ss.season.SSSeasonInfoResponse
import com.ixdalix.footballife.dto.ss.season.SSSeasonsResponse
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersResponse
import com.ixdalix.footballife.dto.ss.team.SSTeamDetailsResponse
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.util.enums.NextLast
import com.ixdalix.footballife.util.enums.SSPlayerStatisticsType
import com.ixdalix.footballife.util.enums.StandingsType

import retrofit2.Response

/**
 * Holds no fields, so nothing has to be set up before the first call.
 */
object SSRepository {

    /**
     * Season lists use a 336-hour timeout (14 days), the longest in this repository.
     */
    suspend fun seasons(context: Context, ssUniqueTournamentId: Int): Response<SSSeasonsResponse> =
        RetrofitInstance.ssCached(context, 336).seasons(ssUniqueTournamentId)

    /**
     * Season info uses a 168-hour timeout, which is 7 days.
     */
    suspend fun seasonInfo(context: Context, ssUniqueTournamentId: Int, ssSeasonId: Int): Response<SSSeasonInfoResponse> =
        RetrofitInstance.ssCached(context, 168).seasonInfo(ssUniqueTournamentId, ssSeasonId)

    /**
     * Rounds use a 6-hour timeout.
     */
    suspend fun rounds(context: Context, ssUniqueTournamentId: Int, ssSeasonId: Int): Response<SSRoundResponse> =
        RetrofitInstance.ssCached(context, 6).rounds(ssUniqueTournamentId, ssSeasonId)

    /**
     * isRefreshing chooses the client. True sends the request through ss(context, true) instead of
     * the 6-hour ssCached client. False, the default, uses the cached client.
     */
    suspend fun standingsTotal(
        context: Context,
        ssUniqueTournamentId: Int,
        ssSeasonId: Int,
        isRefreshing: Boolean = false
    ): Response<SSStandingsResponse> =
        if (isRefreshing)
            RetrofitInstance.ss(context, true).standings(ssUniqueTournamentId, ssSeasonId, StandingsType.TOTAL.value)
        else
            RetrofitInstance.ssCached(context, 6).standings(ssUniqueTournamentId, ssSeasonId, StandingsType.TOTAL.value)

    /**
     * Unlike standingsTotal, every standings type here goes through ss(context, true) and never
     * through ssCached. StandingsType.value supplies the type argument.
     */
    suspend fun standings(
        context: Context,
        ssUniqueTournamentId: Int,
        ssSeasonId: Int,
        standingsType: StandingsType
    ): Response<SSStandingsResponse> =
        RetrofitInstance.ss(context, true).standings(ssUniqueTournamentId, ssSeasonId, standingsType.value)

    /**
     * Match-level data uses ss(context) with its default second argument rather than ssCached.
     * This covers details here and the graph, incidents, lineups and statistics below.
     */
    suspend fun eventDetails(context: Context, ssEventId: Long): Response<SSEventResponse> =
        RetrofitInstance.ss(context).eventDetails(ssEventId)

    suspend fun eventGraph(context: Context, ssEventId: Long): Response<SSEventGraph> =
        RetrofitInstance.ss(context).eventGraph(ssEventId)

    /**
     * url is passed to the events endpoint exactly as the caller built it.
     */
    suspend fun events(context: Context, url: String): Response<SSEventListResponse> =
        RetrofitInstance.ss(context).events(url)

    /**
     * Categories for a date use a 12-hour timeout, and timezoneDifference is forwarded with the
     * date.
     */
    suspend fun eventCategories(context: Context, date: String, timezoneDifference: Int): Response<SSLiveEventCategoryResponse> =
        RetrofitInstance.ssCached(context, 12).eventCategories(date, timezoneDifference)

    suspend fun eventsByDate(context: Context, ssCategoryId: Int, date: String): Response<SSEventListResponse> =
        RetrofitInstance.ss(context).eventsByDate(ssCategoryId, date)

    suspend fun eventIncidents(context: Context, ssEventId: Long): Response<IncidentResponse> =
        RetrofitInstance.ss(context).eventIncidents(ssEventId)

    suspend fun eventLineups(context: Context, ssEventId: Long): Response<LineupsResponse> =
        RetrofitInstance.ss(context).eventLineups(ssEventId)

    suspend fun eventStatistics(context: Context, ssEventId: Long): Response<SSEventStatisticsResponse> =
        RetrofitInstance.ss(context).eventStatistics(ssEventId)

    /**
     * Head-to-head lists use the shortest timeout, 1 hour, and are looked up by the event's custom
     * id string rather than its numeric id.
     */
    suspend fun eventH2HEvents(context: Context, ssEventCustomId: String): Response<SSEventListResponse> =
        RetrofitInstance.ssCached(context, 1).eventH2HEvents(ssEventCustomId)

    /**
     * Uses a 3-hour timeout, and the statistics type defaults to OVERALL. An explicit null reaches
     * !! and throws NullPointerException, so callers must pass a non-null type.
     */
    suspend fun topPlayers(
        context: Context,
        ssUniqueTournamentId: Int,
        ssSeasonId: Int,
        ssPlayerStatisticsType: SSPlayerStatisticsType? = SSPlayerStatisticsType.OVERALL
    ): Response<SSTopPlayersResponse> =
        RetrofitInstance.ssCached(context, 3).topPlayers(
            ssUniqueTournamentId,
            ssSeasonId,
            ssPlayerStatisticsType!!.value
        )

    /**
     * The timeout is a parameter here, defaulting to 168 hours (7 days), and it goes straight to
     * ssCached.
     */
    suspend fun teamDetails(context: Context, ssTeamId: Long, cacheTimeoutInHours: Int = 168): Response<SSTeamDetailsResponse> =
        RetrofitInstance.ssCached(context, cacheTimeoutInHours).teamDetails(ssTeamId)

    /**
     * nextLast defaults to NEXT, and its value is sent with the team id. The timeout defaults to 3
     * hours.
     */
    suspend fun teamNextLastEventList(
        context: Context,
        ssTeamId: Long,
        nextLast: NextLast = NextLast.NEXT,
        cacheTimeoutInHours: Int = 3
    ): Response<SSEventListResponse> =
        RetrofitInstance.ssCached(context, cacheTimeoutInHours).teamNextLastEventList(ssTeamId, nextLast.value)

    /**
     * The default timeout is 3 hours.
     */
    suspend fun teamNearEvents(context: Context, ssTeamId: Long, cacheTimeoutInHours: Int = 3): Response<SSNearEventsResponse> =
        RetrofitInstance.ssCached(context, cacheTimeoutInHours).teamNearEvents(ssTeamId)

    /**
     * The default timeout is 6 hours.
     */
    suspend fun teamPerformance(context: Context, ssTeamId: Long, cacheTimeoutInHours: Int = 6): Response<SSTeamPerformanceResponse> =
        RetrofitInstance.ssCached(context, cacheTimeoutInHours).teamPerformance(ssTeamId)

    /**
     * The same non-null rule as topPlayers applies to ssPlayerStatisticsType. The team id is sent
     * before the tournament and season ids, with a 6-hour default timeout.
     */
    suspend fun teamTopPlayers(
        context: Context,
        ssTeamId: Long,
        ssUniqueTournamentId: Int,
        ssSeasonId: Int,
        ssPlayerStatisticsType: SSPlayerStatisticsType? = SSPlayerStatisticsType.OVERALL,
        cacheTimeoutInHours: Int = 6
    ): Response<SSTopPlayersResponse> =
        RetrofitInstance.ssCached(context, cacheTimeoutInHours).teamTopPlayers(
            ssTeamId,
            ssUniqueTournamentId,
            ssSeasonId,
            ssPlayerStatisticsType!!.value
        )
}
