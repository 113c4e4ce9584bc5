/*
 * Shows a list of settings groups, each bound into a group view. A caller can replace one item
 * inside a group, and only that group's row is then redrawn.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.custom.SettingsGroup
import com.ixdalix.footballife.dto.custom.SettingsItem
import com.ixdalix.footballife.ui.SettingsGroupView

class SettingsGroupRecyclerAdapter(
    var items: List<SettingsGroup>
) : RecyclerView.Adapter<SettingsGroupRecyclerAdapter.ViewHolder>() {
    //region setters/getters/update
    fun updateSingleSettingItem(settingsGroupPosition: Int, settingsChildPosition: Int, settingsItem: SettingsItem) {
        // Replacement happens only when the current entry is non-null. Both indices are looked up
        // directly, so an out-of-range group or child index throws instead of being skipped.
        if (items[settingsGroupPosition]?.settingsItems?.get(settingsChildPosition) != null) {
            items[settingsGroupPosition].settingsItems[settingsChildPosition] = settingsItem
            // Only the changed group's row is rebound. For example, updating (2, 0) redraws
            // position 2 and no other row.
            notifyItemChanged(settingsGroupPosition)
        }
    }
    //endregion setters/getters/update

    //region override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_settings_group, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
    /**
     * The id is the position itself. This adapter never calls setHasStableIds, so the id is not
     * used as a stable id.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    //endregion override
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val sgpSettingsGroup = view.findViewById<SettingsGroupView>(R.id.sgpSettingsGroup)

        fun bind(settingsGroup: SettingsGroup) {
            sgpSettingsGroup.setSettingsGroup(settingsGroup)
        }
    }
}
