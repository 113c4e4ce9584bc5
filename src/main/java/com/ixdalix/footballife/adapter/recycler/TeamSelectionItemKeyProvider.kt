package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/**
 * Selection keys are the adapter's stable item ids (the team ids of TeamSelectionAdapter), so a
 * key stays with its team whatever rows are on screen.
 */
class TeamSelectionItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>() {

    /**
     * null while no adapter is attached.
     */
    override fun getKey(position: Int): Long? = recyclerView.adapter?.getItemId(position)

    /**
     * Returns RecyclerView.NO_POSITION when no item of the adapter has the key.
     */
    override fun getPosition(key: Long): Int {
        val adapter = recyclerView.adapter ?: return RecyclerView.NO_POSITION
        // Linear scan on every lookup; when ids repeat, the first position wins.
        return (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == key }
            ?: RecyclerView.NO_POSITION
    }
}
