package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/**
 * Selection keys are the adapter's stable ids (team ids). Positions are looked up in the adapter,
 * so a key maps even when its row is off screen.
 */
class TeamSelectionItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>(SCOPE_MAPPED) {

    override fun getKey(position: Int): Long? = recyclerView.adapter?.getItemId(position)

    override fun getPosition(key: Long): Int {
        val adapter = recyclerView.adapter ?: return RecyclerView.NO_POSITION
        return (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == key }
            ?: RecyclerView.NO_POSITION
    }
}
