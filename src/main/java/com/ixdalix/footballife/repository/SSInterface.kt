/*
 * Declares the Retrofit endpoints for match events, tournament seasons and rounds, standings, team
 * data and player statistics. Each method is a suspend GET whose path segments come from its
 * arguments and whose result is wrapped in a Response. HTTP error statuses therefore come back for
 * the caller to check, while connection failures are thrown from the call. Every fixed path starts
 * with a slash, so Retrofit resolves it from the host root whatever path the base URL carries.
 */
package com.ixdalix.footballife.repository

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
import com.ixdalix.footballife.util.enums.StandingsType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface SSInterface {

    //"https://local-api.sofascore.com/api/v1/sport/football/2021-11-28/0/categories"
    @GET("/api/v1/sport/football/{date}/{timezoneDifference}/categories")
    suspend fun eventCategories(
        @Path("date") date: String,
        @Path("timezoneDifference") timezoneDifference: Int,
    ): Response<SSLiveEventCategoryResponse>

    /**
     * Event endpoints take the numeric event id as a Long, while tournament and season ids are
     * Int.
     */
    @GET("/api/v1/event/{ssEventId}")
    suspend fun eventDetails(@Path("ssEventId") ssEventId: Long): Response<SSEventResponse>

    /**
     * Unlike the neighbouring event endpoints, this one is keyed by a custom id string rather than
     * the numeric event id.
     */
    @GET("/api/v1/event/{ssEventCustomId}/h2h/events")
    suspend fun eventH2HEvents(@Path("ssEventCustomId") ssEventCustomId: String): Response<SSEventListResponse>

    @GET("/api/v1/event/{ssEventId}/lineups")
    suspend fun eventLineups(@Path("ssEventId") ssEventId: Long): Response<LineupsResponse>

    @GET("/api/v1/event/{ssEventId}/graph")
    suspend fun eventGraph(@Path("ssEventId") ssEventId: Long): Response<SSEventGraph>

    @GET("/api/v1/event/{ssEventId}/incidents")
    suspend fun eventIncidents(@Path("ssEventId") ssEventId: Long): Response<IncidentResponse>

    /**
     * Has no fixed path: the caller passes a full or relative URL at runtime, so any endpoint that
     * returns an event list can be reached through it.
     */
    @GET
    suspend fun events(@Url url: String): Response<SSEventListResponse>

    /**
     * Both the category id and the date are path segments; the date string is inserted as given,
     * with no formatting done by this interface.
     */
    @GET("/api/v1/category/{ssCategoryId}/scheduled-events/{date}")
    suspend fun eventsByDate(
        @Path("ssCategoryId") ssCategoryId: Int,
        @Path("date") date: String,
    ): Response<SSEventListResponse>

    //"https://local-api.sofascore.com/api/v1/unique-tournament/17/season/37036/info"
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/info")
    suspend fun seasonInfo(
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
    ): Response<SSSeasonInfoResponse>

    //"https://local-api.sofascore.com/api/v1/unique-tournament/17/seasons"
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/seasons")
    suspend fun seasons(
        @Path("ssUniqueTournamentId") uniqueTournamentId: Int,
    ): Response<SSSeasonsResponse>

    //"https://local-api.sofascore.com/api/v1/unique-tournament/17/season/37036/rounds"
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/rounds")
    suspend fun rounds(
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
    ): Response<SSRoundResponse>

    /**
     * When standingsType is omitted, the Kotlin default StandingsType.TOTAL.value is sent as the
     * last path segment; standingsTotal below fixes that segment in the path instead.
     */
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/standings/{standingsType}")
    suspend fun standings(
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
        @Path("standingsType") standingsType: String = StandingsType.TOTAL.value,
    ): Response<SSStandingsResponse>

    //"https://local-api.sofascore.com/api/v1/unique-tournament/17/season/37036/standings/total"
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/standings/total")
    suspend fun standingsTotal(
        @Path("ssUniqueTournamentId") uniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
    ): Response<SSStandingsResponse>

    @GET("/api/v1/team/{ssTeamId}")
    suspend fun teamDetails(@Path("ssTeamId") ssTeamId: Long): Response<SSTeamDetailsResponse>

    /**
     * The trailing page segment is always 0, so only the first page is requested; nextLast fills
     * the segment before it.
     */
    @GET("/api/v1/team/{ssTeamId}/events/{nextLast}/0")
    suspend fun teamNextLastEventList(
        @Path("ssTeamId") ssTeamId: Long,
        @Path("nextLast") nextLast: String,
    ): Response<SSEventListResponse>

    @GET("/api/v1/team/{ssTeamId}/near-events")
    suspend fun teamNearEvents(@Path("ssTeamId") ssTeamId: Long): Response<SSNearEventsResponse>

    @GET("/api/v1/team/{ssTeamId}/performance")
    suspend fun teamPerformance(@Path("ssTeamId") ssTeamId: Long): Response<SSTeamPerformanceResponse>

    //"/api/v1/team/2819/unique-tournament/17/season/37036/top-players/overall"
    @GET("/api/v1/team/{ssTeamId}/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/top-players/{ssPlayerStatisticsType}")
    suspend fun teamTopPlayers(
        @Path("ssTeamId") ssTeamId: Long,
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
        @Path("ssPlayerStatisticsType") ssPlayerStatisticsType: String,
    ): Response<SSTopPlayersResponse>

    //"/api/v1/unique-tournament/17/season/37036/top-players/yellow"
    @GET("/api/v1/unique-tournament/{ssUniqueTournamentId}/season/{ssSeasonId}/top-players/{ssPlayerStatisticsType}")
    suspend fun topPlayers(
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
        @Path("ssSeasonId") ssSeasonId: Int,
        @Path("ssPlayerStatisticsType") ssPlayerStatisticsType: String,
    ): Response<SSTopPlayersResponse>

    /**
     * Returns statistics for one event, keyed by the same numeric event id as the other event
     * calls.
     */
    @GET("/api/v1/event/{ssEventId}/statistics")
    suspend fun eventStatistics(@Path("ssEventId") ssEventId: Long): Response<SSEventStatisticsResponse>
}
