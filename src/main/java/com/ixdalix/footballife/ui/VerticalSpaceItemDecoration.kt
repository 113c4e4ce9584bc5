package com.ixdalix.footballife.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels below every row of a vertical list.
 */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The space also goes under the last row. The other sides keep the zero offset
        // RecyclerView sets before this call.
        outRect.bottom = space
    }
}
