/*
 * Builds a summary of one team from several remote requests and publishes it through a LiveData as
 * Loading, then Error or Success. loadMyTeam runs the requests one after another inside
 * viewModelScope: near events and recent performance first, then, only when a unique tournament id
 * is given, the current season, its standings and the team's top players. Each process method
 * writes into the one shared team instance and skips its field when the response is unsuccessful
 * or empty. Because of this, values from an earlier load stay on the object until a later load
 * overwrites them.
 */
package com.ixdalix.footballife.viewmodel.myteam

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.MyTeamStandings
import com.ixdalix.footballife.dto.app.MyTeamTopPlayer
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSNearEventsResponse
import com.ixdalix.footballife.dto.ss.event.SSTeamPerformanceResponse
import com.ixdalix.footballife.dto.ss.standings.SSStandingRow
import com.ixdalix.footballife.dto.ss.standings.SSStandings
import com.ixdalix.footballife.dto.ss.standings.SSStandingsResponse
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayer
import com.ixdalix.footballife.dto.ss.statistics.SSTopPlayersResponse
import com.ixdalix.footballife.repository.SSRepository
import com.ixdalix.footballife.util.Networking
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.util.UiText
import com.ixdalix.footballife.util.enums.TopPlayerType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import retrofit2.Response

class OtherMyTeamViewModel(
    val app: Application,
    val ssRepository: SSRepository
): AndroidViewModel(app){

    private val TAG = "DefaultMyTeamViewModel"

    /**
     * Observers see only Error when there is no connection, otherwise Loading and then Success.
     * Success is posted after all requests, even when some responses were unsuccessful, because
     * processing just skips those.
     */
    val myTeam = MutableLiveData<Resource<MyTeam>>()
    /**
     * Single mutable result shared by every process method and reused across calls to loadMyTeam,
     * so the same object is posted on each Success.
     */
    private val team = MyTeam()

    /**
     * isRefreshing is passed only to the standings request; every other request ignores it.
     */
    fun loadMyTeam(ssTeamId: Long, isRefreshing: Boolean, ssUniqueTournamentId: Int? = null) = viewModelScope.launch{

        // Connectivity is checked before Loading is posted, so an offline call never shows a
        // loading state.
        if(!Networking.hasInternetConnection(this@OtherMyTeamViewModel.getApplication())){
            myTeam.postValue(Resource.Error(UiText.StringResource(R.string.internet_baglantisi_yok_tekrar_deneyin)))
            return@launch
        }
        myTeam.postValue(Resource.Loading())

        val nearEventsResponse = ssRepository.teamNearEvents(app.applicationContext, ssTeamId)
        processNearEventsResponse(nearEventsResponse)

        val teamPerformanceResponse = ssRepository.teamPerformance(app.applicationContext, ssTeamId)
        processTeamPerformance(teamPerformanceResponse, ssTeamId)

        // Standings and top players both need the tournament id and the current season id, so both
        // are skipped when the id is null or the seasons request fails.
        ssUniqueTournamentId?.let {
            //Get standings
            val seasonsResponse = ssRepository.seasons(app.applicationContext, it)
            val seasonsBody = seasonsResponse.body()
            if(seasonsResponse.isSuccessful && seasonsBody != null){
                val season = seasonsBody.current
                val standingsResponse = ssRepository.standingsTotal(app.applicationContext, it, season.id, isRefreshing)
                processStandings(standingsResponse, ssTeamId)

                //Get top players
                val topPlayersResponse = ssRepository.teamTopPlayers(app.applicationContext, ssTeamId, it, season.id)
                processTopPlayers(topPlayersResponse)
            }
        }

        myTeam.postValue(Resource.Success(team))
    }

    private fun processNearEventsResponse(response: Response<SSNearEventsResponse>){
        if(response.isSuccessful){
            val body = response.body()
            body?.let {
                // Picks one event in priority order: a previous event that is still in progress,
                // else the next event, else the previous event. Example: previous match finished
                // and next match scheduled gives the next match. A live previous match wins over
                // any next match.
                val ssEvent = if(it.previousEvent != null && it.previousEvent!!.isInProgress()){
                    it.previousEvent
                } else if(it.nextEvent != null){
                    it.nextEvent
                }else if(it.previousEvent != null){
                    it.previousEvent
                }else{
                    null
                }

                // When neither event exists, nextSSEvent and nextSSEventId keep whatever an
                // earlier load set.
                ssEvent?.let {_ssEvent ->
                    team.apply {
                        nextSSEvent = _ssEvent
                        nextSSEventId = _ssEvent.id
                    }
                }

            }
        }
    }

    private fun processTeamPerformance(response: Response<SSTeamPerformanceResponse>, ssTeamId: Long){
        if(response.isSuccessful && response.body() != null){
            response.body()?.let {
                // Last five completed events
                val events = it.events?.filter { it2 ->
                    it2.isCompleted()
                }?.takeLast(5)?.map {ssEvent ->
                    processSingleTeamPerformanceEvent(ssEvent, ssTeamId)
                }

                // events is null only when the response has no event list; an empty list still
                // replaces the stored performance.
                if(events != null){
                    team.performance = events
                }
            }
        }
    }

    /**
     * Returns a one-entry map from the result code to a one-entry map of event name to score. The
     * code is "1" for a win, "-1" for a loss and "0" when winnerCode is neither 1 nor 2. Brackets
     * mark this team's side of the score. Example: team away, winnerCode 2, codes AAA and BBB,
     * score 1 to 2 gives {"1": {"AAA-BBB": "1:[2]"}}.
     */
    private fun processSingleTeamPerformanceEvent(ssEvent: SSEvent, ssTeamId: Long): Map<String, Map<String, String>> {
        val isHomeTeam = ssTeamId == ssEvent.homeTeam.id
        val performance = when(ssEvent.winnerCode){
            1 -> if(isHomeTeam) "1" else "-1"
            2 -> if(isHomeTeam) "-1" else "1"
            else -> "0"
        }
        val eventName = "${ssEvent.homeTeam.nameCode}-${ssEvent.awayTeam.nameCode}"
        // A missing current score becomes the text "null" through toString on a nullable value.
        val ssHomeScore = ssEvent.homeScore?.current.toString()
        val ssAwayScore = ssEvent.awayScore?.current.toString()
        val score = if(isHomeTeam){
            "[$ssHomeScore]:$ssAwayScore"
        }else{
            "$ssHomeScore:[$ssAwayScore]"
        }
        val map = hashMapOf<String, Map<String, String>>()
        val subMap = hashMapOf<String, String>()
        subMap[eventName] = score

        map[performance] = subMap
        return map
    }

    /**
     * Does the same seasons-then-standings steps as loadMyTeam, but without isRefreshing and
     * without posting to myTeam, so observers only see its result in a later Success.
     */
    private fun loadStandings(ssTeamId: Long, ssUniqueTournamentId: Int?) = viewModelScope.launch{
        ssUniqueTournamentId?.let { it ->
            val seasonsResponse = ssRepository.seasons(app.applicationContext, it)
            val seasonsBody = seasonsResponse.body()
            if(seasonsResponse.isSuccessful && seasonsBody != null){
                val season = seasonsBody.current
                val ssResponse = ssRepository.standingsTotal(app.applicationContext, it, season.id)
                processStandings(ssResponse, ssTeamId)
            }
        }
    }

    /**
     * Finds the standings group that contains the team, then keeps a three-row window around it.
     * With 10 rows, index 0 gives rows 0,1,2; index 9 gives 7,8,9; index 4 gives 3,4,5. The window
     * expects the group to have at least three rows.
     */
    private fun processStandings(ssResponse: Response<SSStandingsResponse>, ssTeamId: Long){
        ssResponse.body()?.let { response ->
            getStandingsTournament(ssTeamId, response)?.let { standingsTournament ->
                if(standingsTournament.rows[0].team.national){
                    standingsTournament.tournament.uniqueTournament?.let { ssUniqueTournament ->
                        team.uniqueTournamentName = Prefs.getLabelTranslation(app.applicationContext, ssUniqueTournament.name)
                    }
                }
                val ssStandingRows = standingsTournament.rows
                // Cannot be -1 here, because getStandingsTournament only returns a group whose
                // rows contain this team id.
                val ssStandingRowTeamIndex = ssStandingRows.indexOfFirst { it.team.id == ssTeamId }
                val ssTeamIndexes = if(ssStandingRowTeamIndex == 0){
                    Triple(0,1,2)
                }else{
                    when(ssStandingRowTeamIndex){
                        ssStandingRows.size - 1 -> Triple(ssStandingRows.size - 3, ssStandingRows.size - 2, ssStandingRows.size - 1)
                        else -> Triple(ssStandingRowTeamIndex - 1, ssStandingRowTeamIndex, ssStandingRowTeamIndex + 1)
                    }
                }
                val filteredStandingsRows = listOf(
                    ssStandingRows[ssTeamIndexes.first],
                    ssStandingRows[ssTeamIndexes.second],
                    ssStandingRows[ssTeamIndexes.third]
                )
                team.standings = filteredStandingsRows.map {
                    processSingleStandingsRow(it)
                }
            }
        }
    }

    /**
     * Returns the first group whose rows include the team id, or null when none do; the loop stops
     * at the first match, so later groups containing the team are ignored.
     */
    private fun getStandingsTournament(ssTeamId: Long, standingsResponse: SSStandingsResponse): SSStandings? {
        var standings: SSStandings? = null
        for(ssStandings in standingsResponse.standings){
            val filteredList = ssStandings.rows.filter { it.team.id == ssTeamId }
            if(filteredList.isNotEmpty()){
                standings = ssStandings
                break
            }
        }
        return standings
    }

    /**
     * Copies the row into MyTeamStandings in constructor order: team id, position, name, matches,
     * wins, draws, losses, points, goals for and goals against.
     */
    private fun processSingleStandingsRow(ssStandingsRow: SSStandingRow): MyTeamStandings {
       return MyTeamStandings(
           ssStandingsRow.team.id,
           ssStandingsRow.position,
           ssStandingsRow.team.name,
           ssStandingsRow.matches,
           ssStandingsRow.wins,
           ssStandingsRow.draws,
           ssStandingsRow.losses,
           ssStandingsRow.points,
           ssStandingsRow.scoresFor,
           ssStandingsRow.scoresAgainst
       )
    }

    /**
     * For each of six categories in fixed order (goals, assists, scoring frequency, accurate
     * passes, yellow cards, red cards), takes the first player flagged playedEnough. A category
     * with no such player is skipped, so list positions do not map to fixed categories.
     */
    private fun processTopPlayers(response: Response<SSTopPlayersResponse>){
        response.body()?.let {
            it.topPlayers?.let { topPlayers ->
                val topPlayersList = mutableListOf<Map<String, MyTeamTopPlayer>>()

                val goals = topPlayers.goals?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val goalsMap = processSingleTopPlayer(goals, TopPlayerType.GOALS)
                goalsMap?.let {topPlayersList.add(it)}

                val assists = topPlayers.assists?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val assistsMap = processSingleTopPlayer(assists, TopPlayerType.ASSISTS)
                assistsMap?.let {topPlayersList.add(it)}

                val scoringFrequency = topPlayers.scoringFrequency?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val scoringFrequencyMap = processSingleTopPlayer(scoringFrequency, TopPlayerType.SCORING_FREQUENCY)
                scoringFrequencyMap?.let {topPlayersList.add(it)}

                val accuratePasses = topPlayers.accuratePasses?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val accuratePassesMap = processSingleTopPlayer(accuratePasses, TopPlayerType.ACCURATE_PASSES)
                accuratePassesMap?.let {topPlayersList.add(it)}

                val yellowCards = topPlayers.yellowCards?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val yellowCardsMap = processSingleTopPlayer(yellowCards, TopPlayerType.YELLOW_CARDS)
                yellowCardsMap?.let {topPlayersList.add(it)}

                val redCards = topPlayers.redCards?.filter { ssTopPlayer -> ssTopPlayer.playedEnough }?.firstOrNull()
                val redCardsMap = processSingleTopPlayer(redCards, TopPlayerType.RED_CARDS)
                redCardsMap?.let {topPlayersList.add(it)}

                // The stored list is replaced only when at least one category produced a player.
                if(topPlayersList.isNotEmpty()){
                    team.topPlayers = topPlayersList
                }
            }
        }
    }

    /**
     * Wraps the player in a one-entry map keyed by the player id as a string, despite the local
     * name playerType; a null player gives null.
     */
    private fun processSingleTopPlayer(ssTopPlayer: SSTopPlayer?, topPlayerType: TopPlayerType): Map<String, MyTeamTopPlayer>? {
        ssTopPlayer?.let { ssTopPlayer ->
            val playerValue = getSingleTopPlayerValue(ssTopPlayer, topPlayerType)
            val myTeamTopPlayer = MyTeamTopPlayer(ssTopPlayer.player.id, ssTopPlayer.player.name, topPlayerType, playerValue)
            val playerType = ssTopPlayer.player.id.toString()
            val map = hashMapOf<String, MyTeamTopPlayer>()
            map[playerType] = myTeamTopPlayer
            return map
        }
        return null
    }

    /**
     * Turns the statistic for the given category into display text from a string resource. A
     * missing statistic yields the plain text "0" instead of formatted text.
     */
    private fun getSingleTopPlayerValue(ssTopPlayer: SSTopPlayer, topPlayerType: TopPlayerType): String{
        return when(topPlayerType){
            TopPlayerType.GOALS -> {
                ssTopPlayer.statistics.goals?.let {
                    app.applicationContext.getString(R.string.top_players_value_goals, it.toString())
                } ?: "0"
            }
            TopPlayerType.ASSISTS -> {
                ssTopPlayer.statistics.assists?.let {
                    app.applicationContext.getString(R.string.top_players_value_assists, it.toString())
                } ?: "0"
            }
            TopPlayerType.SCORING_FREQUENCY -> {
                ssTopPlayer.statistics.scoringFrequency?.let {
                    // Scoring frequency is rounded to the nearest whole number before formatting.
                    app.applicationContext.getString(R.string.top_players_value_scoring_frequency, it.roundToInt().toString())
                } ?: "0"
            }
            TopPlayerType.ACCURATE_PASSES -> {
                // Needs both the total accurate passes and the appearances; the percentage alone
                // falls back to "0" when missing.
                if(ssTopPlayer.statistics.accuratePasses != null && ssTopPlayer.statistics.appearances != null){
                    val percentage = ssTopPlayer.statistics.accuratePassesPercentage?.toInt()?.toString() ?: "0"
                    // Average accurate passes per appearance. Example: 250 passes over 4
                    // appearances gives 62.5, and a percentage of 87.6 is truncated by toInt to
                    // 87.
                    val avg = ssTopPlayer.statistics.accuratePasses!!.toDouble()/ssTopPlayer.statistics.appearances.toDouble()
                    // Formats with at most two decimals and a dot separator regardless of device
                    // locale, so 62.5 prints as "62.5" and 20.333 as "20.33".
                    val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

                    app.applicationContext.getString(R.string.top_players_value_accurate_passes, decimalFormat.format(
                        avg
                    ), percentage)
                }else "0"
            }
            TopPlayerType.YELLOW_CARDS -> {
                ssTopPlayer.statistics.yellowCards?.let {
                    app.applicationContext.getString(R.string.top_players_value_yellow_cards, it.toString())
                } ?: "0"
            }
            TopPlayerType.RED_CARDS -> {
                ssTopPlayer.statistics.redCards?.let {
                    app.applicationContext.getString(R.string.top_players_value_red_cards, it.toString())
                } ?: "0"
            }
        }
    }
}
