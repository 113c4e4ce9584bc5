/*
 * Supplies the two row types of a news-gallery list: one fills a placeholder container with a
 * freshly built native ad view, and the other passes a gallery item to a custom picture view. Both
 * extend one sealed base, so a `when` over the holder type can cover both cases. Each bind works
 * only on the views in its own binding.
 */
package com.ixdalix.footballife.adapter.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ixdalix.footballife.R
import com.ixdalix.footballife.databinding.RowItemNativeAdPlaceholderBinding
import com.ixdalix.footballife.databinding.RowItemNewsGalleryPictureBinding
import com.ixdalix.footballife.dto.app.NewsGalleryItem
import com.ixdalix.footballife.util.extension.populateNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

sealed class NewsGalleryRecyclerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val TAG = "NewsGalleryRecyclerViewHolder"

    class NativeAdHolder(private val binding: RowItemNativeAdPlaceholderBinding): NewsGalleryRecyclerViewHolder(binding) {
        fun bind(nativeAd: NativeAd?) {
            binding.root.apply {
                if (nativeAd != null) {
                    // A new ad view is inflated on every bind. The root is passed only for layout
                    // parameters because attachToRoot is false, and the view is then filled from
                    // the ad.
                    val adView = (binding.root.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.native_ad, binding.root, false) as NativeAdView
                    adView.populateNativeAd(nativeAd)
                    // Old children are cleared first, so a recycled holder never ends up with a
                    // second ad view beside the previous one.
                    binding.root.removeAllViews()
                    binding.root.addView(adView as View?)
                    visibility = View.VISIBLE
                } else {
                    // A null ad hides the row with GONE rather than INVISIBLE, so the row takes no
                    // space.
                    visibility = View.GONE
                }
            }
        }

    }

    class PictureHolder(private val binding: RowItemNewsGalleryPictureBinding): NewsGalleryRecyclerViewHolder(binding) {
        fun bind(newsGalleryItem: NewsGalleryItem?) {
            // A null item leaves the picture view as it is, so a recycled holder keeps showing
            // whatever it last bound.
            newsGalleryItem?.let {
                binding.ngpvNewsGalleryPicture.setNewsGalleryItem(it)
            }
        }
    }

}
