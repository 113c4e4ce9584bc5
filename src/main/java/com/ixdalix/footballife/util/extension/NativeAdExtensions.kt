package com.ixdalix.footballife.util.extension

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.ixdalix.footballife.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Populates a [NativeAdView] object with data from a given
 * [NativeAd].
 *
 * @param nativeAd the object containing the ad's assets
 */
fun NativeAdView.populateNativeAd(nativeAd: NativeAd) {

    // Find the view that will render the native-ad overlay container
    // that must wrap all ad assets
    this.mediaView = this.findViewById<View>(R.id.ad_media) as MediaView

    // Set other ad assets
    this.headlineView = this.findViewById(R.id.ad_headline)
    // Every asset view is looked up inside this ad view, so the layout must define each of these
    // ids or the casts below will fail.
    this.bodyView = this.findViewById(R.id.ad_body)
    this.callToActionView = this.findViewById(R.id.ad_call_to_action)
    this.iconView = this.findViewById(R.id.ad_app_icon)
    this.priceView = this.findViewById(R.id.ad_price)
    this.starRatingView = this.findViewById(R.id.ad_stars)
    this.storeView = this.findViewById(R.id.ad_store)
    this.advertiserView = this.findViewById(R.id.ad_advertiser)

    // This is how you can assign each and every asset
    (this.headlineView as TextView).text = nativeAd.headline
    (this.bodyView as TextView).text = nativeAd.body
    (this.callToActionView as Button).text = nativeAd.callToAction
    (this.mediaView as MediaView).mediaContent = nativeAd.mediaContent

    // None of the next assets are guaranteed to be present in every
    // ad. ALWAYS check for nils.
    if (nativeAd.body == null) {
        // INVISIBLE keeps the body's space in the layout, so surrounding views do not shift when
        // an ad has no body text.
        this.bodyView?.visibility = View.INVISIBLE
    } else {
        (this.bodyView as TextView).text = nativeAd.body
        (this.bodyView as TextView).visibility = View.VISIBLE
    }
    if (nativeAd.callToAction == null) {
        // GONE removes the button entirely, collapsing its space when the ad has no call to
        // action.
        this.callToActionView?.visibility = View.GONE
    } else {
        (this.callToActionView as Button).text = nativeAd.callToAction
        (this.callToActionView as Button).visibility = View.VISIBLE
    }
    if (nativeAd.icon == null) {
        // The icon slot keeps its space so the text beside it stays aligned whether or not an icon
        // is present.
        this.iconView?.visibility = View.INVISIBLE
    } else {
        (this.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
        (this.iconView as ImageView).visibility = View.VISIBLE
    }
    if (nativeAd.price == null) {
        this.priceView?.visibility = View.INVISIBLE
    } else {
        (this.priceView as TextView).text = nativeAd.price
        (this.priceView as TextView).visibility = View.VISIBLE
    }
    if (nativeAd.store == null) {
        this.storeView?.visibility = View.INVISIBLE
    } else {
        (this.storeView as TextView).text = nativeAd.store
        (this.storeView as TextView).visibility = View.VISIBLE
    }
    // The rating bar is collapsed rather than hidden, so ads without a rating do not show an empty
    // row.
    if (nativeAd.starRating == null) {
        this.starRatingView?.visibility = View.GONE
    } else {
        (this.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
        (this.starRatingView as RatingBar).visibility = View.VISIBLE
    }
    // Each present asset is made VISIBLE again because the view may have hidden it while showing
    // an earlier ad.
    if (nativeAd.advertiser == null) {
        this.advertiserView?.visibility = View.INVISIBLE
    } else {
        (this.advertiserView as TextView).text = nativeAd.advertiser
        (this.advertiserView as TextView).visibility = View.VISIBLE
    }

    // Assign native ad object to the native view.
    this.nativeAd = nativeAd
}
