/*
 * Gives a ViewPager2 one NewsSliderFragment page per News item in items, built on demand from the
 * item at that position.
 */
package com.ixdalix.footballife.adapter.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.fragment.NewsSliderFragment

class NewsSliderFragmentAdapter(fragment: FragmentActivity, var items: List<News>)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * Position must be within items, so items should only change together with a data-set
     * notification.
     */
    override fun createFragment(position: Int): Fragment {
        return NewsSliderFragment.getInstance(items[position])
    }


}
