/*
 * Lists plain text rows in the platform simple_list_item_1 layout, and the row at selectedPosition
 * is drawn bold in the primary color. A tap only reports the row's position through onItemClick
 * and does not move the highlight. The owner has to call selectedItemChanged to move it, which
 * rebinds just the old and the new rows.
 */
package com.ixdalix.footballife.adapter.recycler

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R

/**
 * The Bottom sheet dialog adapter for Recycler View: one text row per item, the selected row
 * highlighted; a tap reports the row position.
 *
 * @property items the row texts
 * @property selectedPosition the highlighted row
 * @property onItemClick called with the tapped position
 */
class BottomSheetDialogRecyclerAdapter(
    private val items: MutableList<String>,
    private var selectedPosition: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<BottomSheetDialogRecyclerAdapter.ViewHolder>() {

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5 only. If the same position is passed, that
     * one row is notified twice.
     */
    fun selectedItemChanged(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after rows move. It can be RecyclerView.NO_POSITION while the row is being removed.
            onItemClick(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = position.toLong()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvBottomSheetDialogItem: TextView = view.findViewById(android.R.id.text1)

        fun bind(item: String, isSelected: Boolean) {
            tvBottomSheetDialogItem.text = item
            // Both the typeface and the color are set on every bind because holders are recycled.
            // Otherwise a reused row that was once selected would stay bold and colored.
            tvBottomSheetDialogItem.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            tvBottomSheetDialogItem.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (isSelected) R.color.primaryColor else R.color.textColor
                )
            )
        }
    }
}
