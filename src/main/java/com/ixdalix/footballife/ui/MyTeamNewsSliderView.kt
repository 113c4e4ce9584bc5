/*
 * Shows a horizontally swiping, looping news slider with a tab indicator row and a View All button
 * that opens NewsListActivity for a team. Callers pass data through setNewsList, which stores it
 * and rebuilds the pager in setValues. Each rebuild removes the previous page callback and tab
 * mediator before attaching new ones. The pager is treated as holding the news items plus one
 * padding page at each end. mCurrentItemPosition keeps the last selected page across rebuilds, so
 * an update that is not a refresh keeps the reader's place.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2

import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.NewsListActivity
import com.ixdalix.footballife.adapter.recycler.NewsSliderAdapter
import com.ixdalix.footballife.dto.app.News
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyTeamNewsSliderView : LinearLayout {

    /**
     * This is the only constructor, so the view is created through layout inflation with
     * attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.initializeView()
    }

    private val TAG = "MyTeamNewsSliderView"

    private lateinit var holder: ViewHolder

    private var mNewsList: List<News>? = null
    private var mSsTeamId: Long? = null
    /**
     * Pager index of the selected page. The value 1 is the first real item, because index 0 is a
     * padding page. It is kept between rebuilds and reset to 1 only on refresh.
     */
    var mCurrentItemPosition = 1
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var mTabLayoutMediator: TabLayoutMediator? = null

    /**
     * Inflates the layout with this view as root and caches the child views. In the layout editor
     * the lookups are skipped and the holder fields stay unassigned, so the setters can only run
     * at runtime.
     */
    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_myteam_news_slider_view, this)

        holder = ViewHolder()
        if (!isInEditMode) {
            holder.cstMyTeamNewsSliderLoading = view.findViewById(R.id.cstMyTeamNewsSliderLoading)
            holder.cstMyTeamNewsSliderViewPager2  = view.findViewById(R.id.cstMyTeamNewsSliderViewPager2)
            holder.cstMyTeamNewsSliderTabLayout  = view.findViewById(R.id.cstMyTeamNewsSliderTabLayout)
            holder.cstMyTeamNewsSliderViewAll  = view.findViewById(R.id.cstMyTeamNewsSliderViewAll)
            holder.cstMyTeamNewsSliderContainer  = view.findViewById(R.id.cstMyTeamNewsSliderContainer)
        }
    }

    /**
     * When isRefreshing is false, the pager reopens on the previously selected page. When it is
     * true, the pager returns to the first real item.
     */
    fun setNewsList(newsList: List<News>?, ssTeamId: Long, isRefreshing: Boolean = false) {
        this.mNewsList = newsList
        this.mSsTeamId = ssTeamId
        if (isRefreshing) {
            this.mCurrentItemPosition = 1
        }
        setValues(isRefreshing)
    }

    private fun setValues(isRefreshing: Boolean) {
        if (mNewsList != null) {
            // news slider viewpager
            holder.cstMyTeamNewsSliderViewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The old callback and mediator are dropped before the adapter is swapped. Otherwise
            // each call would add another looping callback and leave a mediator bound to the old
            // adapter.
            mPageChangeCallback?.let { holder.cstMyTeamNewsSliderViewPager2.unregisterOnPageChangeCallback(it) }
            mPageChangeCallback = null
            mTabLayoutMediator?.detach()
            mTabLayoutMediator = null
            holder.cstMyTeamNewsSliderViewPager2.adapter = NewsSliderAdapter(mNewsList!!)

            holder.cstMyTeamNewsSliderViewPager2.setCurrentItem(mCurrentItemPosition, false)
            // Page count including both padding pages. For 3 items it is 5, giving pages 0 to 4,
            // with the real items on 1 to 3.
            val listSize = mNewsList!!.size + 2

            // when the pager settles on a padding page at either end, jump to the opposite real page
            val pageChangeCallback = object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Jumps happen only once scrolling is idle and run without animation, so the
                    // loop looks seamless. With 5 pages, settling on 4 goes to 1 and settling on 0
                    // goes to 3.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (holder.cstMyTeamNewsSliderViewPager2.currentItem == listSize - 1) {
                            holder.cstMyTeamNewsSliderViewPager2.setCurrentItem(1, false)
                        } else if (holder.cstMyTeamNewsSliderViewPager2.currentItem == 0) {
                            holder.cstMyTeamNewsSliderViewPager2.setCurrentItem(listSize - 2, false)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A padding index is briefly recorded here until the idle jump selects the
                    // matching real page.
                    mCurrentItemPosition = position
                }
            }
            holder.cstMyTeamNewsSliderViewPager2.registerOnPageChangeCallback(pageChangeCallback)
            mPageChangeCallback = pageChangeCallback

            // The mediator creates one tab per pager page, so the tab row also contains tabs for
            // the padding pages.
            val tabLayoutMediator = TabLayoutMediator(holder.cstMyTeamNewsSliderTabLayout, holder.cstMyTeamNewsSliderViewPager2)
            { tab: TabLayout.Tab, i: Int ->

            }
            tabLayoutMediator.attach()
            mTabLayoutMediator = tabLayoutMediator

            // hide start tab
            val startTab: View? = holder.cstMyTeamNewsSliderTabLayout.getTabAt(0)?.view
            if (startTab != null) {
                startTab.visibility = View.GONE

            }

            // hide end tab
            val endTab: View? = holder.cstMyTeamNewsSliderTabLayout.getTabAt(mNewsList!!.size + 1)?.view
            if (endTab != null) {
                endTab.visibility = View.GONE
            }

            holder.cstMyTeamNewsSliderLoading.visibility = View.GONE
            holder.cstMyTeamNewsSliderViewPager2.visibility = View.VISIBLE

        } else {
            // With no list the pager stays hidden. The View All visibility set here is decided
            // again by the team id check below.
            holder.cstMyTeamNewsSliderLoading.visibility = View.GONE
            holder.cstMyTeamNewsSliderViewPager2.visibility = View.GONE
            holder.cstMyTeamNewsSliderViewAll.visibility = View.GONE
        }

        // A missing or non-positive team id hides View All. A positive id wires the button to open
        // NewsListActivity with the id under SS_TEAM_ID. This replaces any listener set through
        // setOnViewAllClickListener, so that setter must be called after setNewsList.
        if (mSsTeamId != null && mSsTeamId!! > 0) {
            holder.cstMyTeamNewsSliderViewAll.setOnClickListener {
                val b = Bundle()
                b.putLong(NewsListActivity.SS_TEAM_ID, mSsTeamId!!)
                val i = Intent(context, NewsListActivity::class.java)
                i.putExtras(b)
                context.startActivity(i)
            }
            holder.cstMyTeamNewsSliderViewAll.visibility = View.VISIBLE
        } else {

            holder.cstMyTeamNewsSliderViewAll.visibility = View.GONE
        }

    }

    /**
     * Moves by change pages with animation. If the move lands on a padding page, the idle handler
     * corrects it.
     */
    private fun changePage(change: Int = 1) {
        holder.cstMyTeamNewsSliderViewPager2.setCurrentItem(
            holder.cstMyTeamNewsSliderViewPager2.currentItem + change,
            true
        )
    }

    fun setOnViewAllClickListener(onClickListener: OnClickListener) {
        holder.cstMyTeamNewsSliderViewAll.setOnClickListener(onClickListener)
    }

    /**
     * Holds the inflated children, which are assigned once in initializeView.
     */
    private class ViewHolder {
        lateinit var cstMyTeamNewsSliderLoading: ProgressBar
        lateinit var cstMyTeamNewsSliderViewPager2: ViewPager2
        lateinit var cstMyTeamNewsSliderTabLayout: TabLayout
        lateinit var cstMyTeamNewsSliderViewAll: AppCompatButton
        lateinit var cstMyTeamNewsSliderContainer: RelativeLayout
    }
}
