/*
 * Binds a flat list of settings items, one SettingsItemView per row, reading the public items list
 * at bind time. Because items is a var, assigning a new list redraws nothing until the caller
 * notifies the adapter.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.custom.SettingsItem
import com.ixdalix.footballife.ui.SettingsItemView

class SettingsItemRecyclerAdapter(
    var items: List<SettingsItem>
) : RecyclerView.Adapter<SettingsItemRecyclerAdapter.ViewHolder>() {

    //region override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_settings_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
    /**
     * The id is the position itself. This adapter never calls setHasStableIds.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    //endregion override

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        // The lookup runs once per holder, and later binds reuse the found view.
        private val sivSettingsItem = view.findViewById<SettingsItemView>(R.id.sivSettingsItem)

        fun bind(settingsItem: SettingsItem) {
            sivSettingsItem.setSettings(settingsItem)
        }
    }
}
