/*
 * Holds a growing list of transfers: the constructor copies the first list into a private mutable
 * list, and addItems appends later batches. bind gives each row's TransferView its transfer.
 * getLatestItemId returns the id of the last transfer held.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.ui.TransferView

/**
 * The Transfer adapter for Recycler View.
 *
 * @property items the list of transfer
 */
class TransferRecyclerAdapter(transferList: List<OFTransfer>) :
    RecyclerView.Adapter<TransferRecyclerAdapter.ViewHolder>() {

    /**
     * This is the adapter's own list, so adding or removing elements in the caller's list does not
     * reach it.
     */
    private val items = mutableListOf<OFTransfer>()

    init {
        items.addAll(transferList)
    }

    fun addItems(newItems: List<OFTransfer>) {
        val size = items.size
        items.addAll(newItems)
        // Only the appended range is announced, starting at the old size. Adding 10 items to 20
        // inserts positions 20 to 29, and existing rows are not rebound.
        notifyItemRangeInserted(size, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_transfer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    fun getLatestItemId(): String = items.last().id
    override fun getItemId(position: Int) = position.toLong()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTransfer: TransferView = view.findViewById(R.id.tvTransfer)

        fun bind(transfer: OFTransfer) {
            tvTransfer.setTransfer(transfer)
        }
    }
}
