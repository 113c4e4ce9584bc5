/*
 * Lists news gallery pictures mixed with native ad slots. Each entry is an InAdapterItem whose
 * type picks the row kind. getItemViewType maps CONTENT and AD to the two constants,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder gives that holder either
 * the picture or the slot's ad. Ads can arrive after the list is shown: updateNativeAd stores one
 * in a free slot and notifies that position with the ad as payload, which the payload overload
 * then binds.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.databinding.RowItemNativeAdPlaceholderBinding
import com.ixdalix.footballife.databinding.RowItemNewsGalleryPictureBinding
import com.ixdalix.footballife.dto.app.NewsGalleryItem
import com.ixdalix.footballife.dto.custom.InAdapterItem
import com.ixdalix.footballife.util.enums.InAdapterItemType
import com.google.android.gms.ads.nativead.NativeAd

class NewsGalleryRecyclerAdapter(
    var items: List<InAdapterItem<NewsGalleryItem>>
) : RecyclerView.Adapter<NewsGalleryRecyclerViewHolder>() {

    val TAG = "NewsGalleryRecyAdapter"

    companion object {
        const val ITEM_TYPE_CONTENT = 1
        const val ITEM_TYPE_AD = 2
    }

    /**
     * Any view type other than the two constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsGalleryRecyclerViewHolder {
        return when (viewType) {
            ITEM_TYPE_CONTENT -> NewsGalleryRecyclerViewHolder.PictureHolder(
                RowItemNewsGalleryPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ITEM_TYPE_AD -> NewsGalleryRecyclerViewHolder.NativeAdHolder(
                RowItemNativeAdPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("")
        }
    }

    override fun onBindViewHolder(holder: NewsGalleryRecyclerViewHolder, position: Int) {

        val item: InAdapterItem<NewsGalleryItem> = items[position]

        // An AD slot that has not been filled yet passes a null nativeAd to its holder.
        when (holder) {
            is NewsGalleryRecyclerViewHolder.PictureHolder -> holder.bind(item.item)
            is NewsGalleryRecyclerViewHolder.NativeAdHolder -> holder.bind(item.nativeAd)
        }
    }

    override fun onBindViewHolder(
        holder: NewsGalleryRecyclerViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item: InAdapterItem<NewsGalleryItem> =
            items[position]

        // An empty payload list means a full rebind from the stored ad. Otherwise the first
        // payload is cast to NativeAd, which matches what updateNativeAd sends through
        // notifyItemChanged.
        val nativeAd: NativeAd? =
            if (payloads.isEmpty())
                item.nativeAd
            else
                payloads[0] as NativeAd

        when (holder) {
            is NewsGalleryRecyclerViewHolder.PictureHolder -> holder.bind(item.item)
            is NewsGalleryRecyclerViewHolder.NativeAdHolder -> holder.bind(nativeAd)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].inAdapterItemType) {
            InAdapterItemType.CONTENT -> ITEM_TYPE_CONTENT
            InAdapterItemType.AD -> ITEM_TYPE_AD
        }
    }

    /**
     * Example: with empty AD slots at 1, 4 and 7 in an 8-item list, slot 1 is used. Once slot 1 is
     * filled, the first free slot is 4, but the last free slot 7 equals size - 1, so 7 is filled
     * instead. With 9 items, slot 4 would be kept. If no slot is free, the ad is dropped and
     * nothing is notified.
     */
    fun updateNativeAd(nativeAd: NativeAd) {

        /*
         * Take the first ad slot that has no native ad yet.
         * Unless that slot is at position 1, a free ad slot at the
         * last position is used instead.
         */
        var indexWhereAdCanBeAddedOn: Int = -1
        for ((index, newsGalleryItem) in this.items.withIndex()) {
            if (newsGalleryItem.inAdapterItemType == InAdapterItemType.AD &&
                newsGalleryItem.nativeAd == null) {
                indexWhereAdCanBeAddedOn = index
                break
            }
        }

        if (indexWhereAdCanBeAddedOn >= 0) {
            if (indexWhereAdCanBeAddedOn != 1) {
                val lastFreeAdIndex = items.indexOfLast {
                    it.inAdapterItemType == InAdapterItemType.AD &&
                        it.nativeAd == null
                }

                if (lastFreeAdIndex == items.size - 1) {
                    indexWhereAdCanBeAddedOn = lastFreeAdIndex
                }
            }

            // Fill the chosen slot and rebind it with the ad as payload
            items[indexWhereAdCanBeAddedOn].nativeAd = nativeAd
            // Passing the ad as the payload routes the rebind through the three-argument
            // onBindViewHolder, which reads it from payloads[0].
            notifyItemChanged(indexWhereAdCanBeAddedOn, nativeAd)
        }
    }
}
