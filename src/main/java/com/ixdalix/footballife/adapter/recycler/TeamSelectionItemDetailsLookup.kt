/*
 * Maps a touch to the TeamSelectionAdapter row under it so a SelectionTracker can find that row's
 * key. A touch outside every row yields null.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class TeamSelectionItemDetailsLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // The cast requires every child holder to come from TeamSelectionAdapter.
            return (recyclerView.getChildViewHolder(view) as TeamSelectionAdapter.ViewHolder)
                .getItemDetails()
        }
        return null
    }
}
