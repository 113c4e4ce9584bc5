/*
 * Defines every row kind a team list can hold, each subclass carrying one row's data; being
 * sealed, a when over it can cover every kind without an else branch.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventGraph

sealed class MyTeamRecyclerViewItem {
    data class AnnouncementItem(val announcement: Announcement) : MyTeamRecyclerViewItem()
    data class AppVersionItem(val appVersion: Config.AppVersion) : MyTeamRecyclerViewItem()
    data class BestPlayerItem(var player: MyTeamTopPlayer) : MyTeamRecyclerViewItem()
    data class CardTitleItem(var title: String) : MyTeamRecyclerViewItem()
    /**
     * News may be null, and the refresh flag starts false until set.
     */
    data class NewsSliderItem(var news: List<News>?, var ssTeamId: Long, var isRefreshing: Boolean = false) : MyTeamRecyclerViewItem()
    /**
     * Only the event id is required; the event, graph and title flag have defaults and can be
     * filled in later.
     */
    data class NextEventItem(var ssEventId: Long, var ssEvent: SSEvent? = null, var eventGraph: SSEventGraph? = null, var hideCardTitle: Boolean = false) : MyTeamRecyclerViewItem()
    data class PerformanceItem(var performance: List<Map<String, Map<String, String>>>?) : MyTeamRecyclerViewItem()
    data class StandingsItem(val myTeamStandings: List<MyTeamStandings>, var ssTeamId: Long? = null, var uniqueTournamentName: String? = null) : MyTeamRecyclerViewItem()
}
