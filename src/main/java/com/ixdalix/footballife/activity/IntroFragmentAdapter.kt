/*
 * Feeds the intro ViewPager2 with one IntroFragment per IntroDto, in list order.
 */
package com.ixdalix.footballife.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixdalix.footballife.fragment.IntroFragment

class IntroFragmentAdapter(
  fragment: FragmentActivity,
  var items: List<IntroDto>
): FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int = items.size

  /**
   * Each position's fragment receives that item's image and text resource ids.
   */
  override fun createFragment(position: Int): Fragment {
    return IntroFragment.newInstance(items[position].imgResId, items[position].descriptionResId)
  }
}
