/*
 * Shows a named settings group as a card that holds a vertical list of its items. setSettingsGroup
 * stores the group, and setValues either fills in the name and wires a new layout manager, adapter
 * and optional divider into the RecyclerView, or hides the whole card when the group has no items.
 * Child views are looked up only outside edit mode, so the setter assumes the view is running in
 * the app.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.SettingsItemRecyclerAdapter
import com.ixdalix.footballife.dto.custom.SettingsGroup

class SettingsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "SettingsGroupView"
    private lateinit var holder: ViewHolder
    private var mSettingsGroup: SettingsGroup? = null

    init {
        initializeViews()
    }

    private fun initializeViews() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_settings_group_view, this)
        holder = ViewHolder()
        if (!isInEditMode) {
            holder.cstSettingsGroupName = view.findViewById(R.id.cstSettingsGroupName)
            holder.cstSettingsGroupContainer = view.findViewById(R.id.cstSettingsGroupContainer)
            holder.cstSettingsGroupItems = view.findViewById(R.id.cstSettingsGroupItems)
        }
    }

    fun setSettingsGroup(settingsGroup: SettingsGroup) {
        mSettingsGroup = settingsGroup
        setValues()
    }

    private fun setValues() {
        // A group with an empty settingsItems list takes the else branch, which hides the card.
        // That else branch is the only place the card's visibility is changed.
        if (mSettingsGroup != null && mSettingsGroup!!.settingsItems.isNotEmpty()) {
            holder.cstSettingsGroupName.text = mSettingsGroup!!.name
            val settingsItems = mSettingsGroup!!.settingsItems
            val adapter = SettingsItemRecyclerAdapter(settingsItems)
            // A new vertical, non-reversed LinearLayoutManager is created on each call.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.cstSettingsGroupItems.layoutManager = layoutManager
            // A divider is only added between rows when there are at least two items. For example,
            // a group with one item gets no decoration.
            if (settingsItems.size > 1) {
                holder.cstSettingsGroupItems.addItemDecoration(
                    DividerItemDecoration(
                        context, DividerItemDecoration.VERTICAL
                    )
                )
            }
            holder.cstSettingsGroupItems.adapter = adapter
        } else {
            holder.cstSettingsGroupContainer.visibility = View.GONE
        }
    }

    private class ViewHolder {
        lateinit var cstSettingsGroupName: TextView
        lateinit var cstSettingsGroupContainer: CardView
        lateinit var cstSettingsGroupItems: RecyclerView
    }
}
