package com.ixdalix.footballife.dto.ss.event

import android.content.Context
import com.ixdalix.footballife.dto.ss.team.SSTeam
import com.ixdalix.footballife.dto.ss.tournament.SSTournament
import com.ixdalix.footballife.util.EventUtils
import com.ixdalix.footballife.util.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A match. startTimestamp is in epoch seconds. isTournamentItem is not sent by the server: it
 * marks the header copies that the live-scores list puts before each tournament's matches.
 */
data class SSEvent(
    var id: Long,
    var customId: String?,
    var startTimestamp: Long,
    var status: SSStatus?,
    var homeTeam: SSTeam,
    var awayTeam: SSTeam,
    var homeScore: SSScore?,
    var awayScore: SSScore?,
    var winnerCode: Int?,
    var tournament: SSTournament?,
    var roundInfo: SSRoundInfo?,
    var time: SSTime?
) {
    /**
     * A body property, so copy() does not carry it and equals, hashCode and toString ignore it. A
     * header copy therefore equals the match it was made from.
     */
    var isTournamentItem: Boolean = false

    companion object {
        /**
         * These are the values winnerCode is compared with: 1 for a home win, 2 for an away win.
         */
        const val WINNER_CODE_HOME = 1
        const val WINNER_CODE_AWAY = 2
    }

    /**
     * The phase comes from the status code; a missing status belongs to no phase.
     */
    fun isNotStarted(): Boolean = EventUtils.EVENT_STATUS_CODES_NOT_STARTED.contains(status?.code)

    fun isInProgress(): Boolean = EventUtils.EVENT_STATUS_CODES_IN_PROGRESS.contains(status?.code)

    fun isCompleted(): Boolean = EventUtils.EVENT_STATUS_CODES_COMPLETED.contains(status?.code)

    /**
     * A copy of this event that stands for its tournament's header row.
     */
    fun getTournamentItem(): SSEvent = copy().also { it.isTournamentItem = true }

    /**
     * The tournament name through the label translations, or "" when the event has no tournament.
     */
    fun getTournamentName(context: Context): String =
        tournament?.let { Prefs.getLabelTranslation(context, it.name) } ?: ""

    /**
     * "2 - 1"; "-" while either current score is missing, e.g. before kick-off.
     */
    val scoreboard: String
        get() {
            val home = homeScore?.current
            val away = awayScore?.current
            return if (home != null && away != null) "$home - $away" else "-"
        }

    /**
     * Start date and time in the device's time zone, e.g. "21.09.2024 19:00".
     */
    fun getEventStartDate(): String = formatStart("dd.MM.yyyy HH:mm")

    /**
     * Start date only, for the head-to-head list, e.g. "21.09.2024".
     */
    val h2HEventStartDate: String
        get() = formatStart("dd.MM.yyyy")

    /**
     * startTimestamp is in seconds and Date takes milliseconds, so 1_700_000_000 becomes
     * 1_700_000_000_000. The product is a Long, so it cannot overflow. A new formatter is made on
     * each call because SimpleDateFormat instances must not be shared across threads.
     */
    private fun formatStart(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(startTimestamp * 1000))
}
