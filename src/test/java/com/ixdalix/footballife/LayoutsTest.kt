package com.ixdalix.footballife

import android.widget.FrameLayout
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout inflates under the app theme. Only the layouts made of framework and library views
 * are listed here; the ones holding the app's own ui/ views join when those views compile.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    private val layouts = listOf(
        R.layout.activity_about, R.layout.activity_event_details, R.layout.activity_intro,
        R.layout.activity_live_scores, R.layout.activity_login, R.layout.activity_main,
        R.layout.activity_news_list, R.layout.activity_profile, R.layout.activity_season_statistics,
        R.layout.activity_settings, R.layout.activity_team_selection, R.layout.activity_tournament_league,
        R.layout.custom_animated_reaction_view, R.layout.custom_announcement_view,
        R.layout.custom_best_player_view, R.layout.custom_error_view, R.layout.custom_event_h2h_view,
        R.layout.custom_event_image_view, R.layout.custom_event_incident_card,
        R.layout.custom_event_incident_container, R.layout.custom_event_incident_goal,
        R.layout.custom_event_incident_injury_time, R.layout.custom_event_incident_penalty_shot,
        R.layout.custom_event_incident_period, R.layout.custom_event_incident_substitution,
        R.layout.custom_event_incident_var_decision, R.layout.custom_event_statistics_group,
        R.layout.custom_event_statistics_item, R.layout.custom_lineup_player_view,
        R.layout.custom_lineup_substitute_player_view, R.layout.custom_lineup_substitute_team_view,
        R.layout.custom_lineup_substitutes_view, R.layout.custom_myteam_card_title,
        R.layout.custom_myteam_news_slider_view, R.layout.custom_myteam_next_event_view,
        R.layout.custom_myteam_performance_view, R.layout.custom_myteam_standings_view,
        R.layout.custom_news_gallery_picture_view, R.layout.custom_permission_popup,
        R.layout.custom_profile_item_view, R.layout.custom_settings_group_view,
        R.layout.custom_settings_item_view, R.layout.custom_standings_view, R.layout.custom_team_view,
        R.layout.custom_tournament_standings_view, R.layout.custom_transfer_view,
        R.layout.custom_update_available_view, R.layout.fragment_bottom_sheet_dialog_view,
        R.layout.fragment_event_commentary, R.layout.fragment_event_h2h, R.layout.fragment_event_incidents,
        R.layout.fragment_event_media, R.layout.fragment_event_statistics, R.layout.fragment_fixture,
        R.layout.fragment_intro, R.layout.fragment_news_details_gallery_container,
        R.layout.fragment_news_details_gallery_item, R.layout.fragment_news_details_gallery_v3,
        R.layout.fragment_standings, R.layout.native_ad, R.layout.row_item_fixture_title,
        R.layout.row_item_live_scores_category, R.layout.row_item_live_scores_event,
        R.layout.row_item_native_ad_placeholder, R.layout.row_item_statistics_player,
        R.layout.row_item_statistics_season_info
    )

    @Test
    fun layoutsInflateWithTheAppTheme() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        for (layout in layouts) {
            assertNotNull(activity.resources.getResourceEntryName(layout),
                inflater.inflate(layout, FrameLayout(activity), false))
        }
    }
}
