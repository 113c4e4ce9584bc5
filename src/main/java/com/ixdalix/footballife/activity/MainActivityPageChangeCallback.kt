/*
 * Keeps the bottom navigation selection in step with the pager by mapping the selected page's
 * PageType to its menu item id and checking that item.
 */
package com.ixdalix.footballife.activity

import androidx.viewpager2.widget.ViewPager2
import com.ixdalix.footballife.R

internal class MainActivityPageChangeCallback(
    private val pageItems: List<MainActivity.PageType>,
    private val activity: MainActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The position indexes pageItems, so the list must follow the pager's page order.
        when (pageItems[position]) {
            MainActivity.PageType.MyTeam -> R.id.myTeamFragment
            MainActivity.PageType.Standings -> R.id.standingsFragment
            MainActivity.PageType.Fixture -> R.id.fixtureFragment
        }.also {
            activity.binding.bnvMain
                .menu
                .findItem(it)
                ?.isChecked = true
        }
    }
}
