/*
 * Displays one title string in an inflated layout; setTitle stores the text and rewrites the
 * TextView straight away.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdalix.footballife.R

class MyTeamCardTitleView(
    context: Context,
    attrs: AttributeSet?
    ): LinearLayout(context, attrs) {
    val TAG = "MyTeamCardTitleView"

    private var mTitle: String = ""

    private lateinit var holder: MyTeamCardTitleView.ViewHolder

    private class ViewHolder() {
        lateinit var cstMyTeamCardTitle: TextView
    }

    /**
     * setValues runs right after inflation, so the TextView starts with the empty default title.
     */
    init {
        initializeView()
        setValues()
    }

    private fun initializeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_myteam_card_title, this)

        holder = MyTeamCardTitleView.ViewHolder()

        if (!isInEditMode) {
            holder.cstMyTeamCardTitle = view.findViewById(R.id.cstMyTeamCardTitle)
        }
    }

    /**
     * Each call replaces the stored title and refreshes the text at once.
     */
    fun setTitle(title: String) {
        mTitle = title

        setValues()
    }

    private  fun setValues() {
        holder.cstMyTeamCardTitle.text = mTitle
    }
}
