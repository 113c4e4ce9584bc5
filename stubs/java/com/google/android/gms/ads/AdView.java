// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the served versions lack
// classes this app calls, and no ad service is reached here. A plain stand-in with the members the
// app calls only: every load fails with "no fill", reported later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner; it stays empty, since every load fails. */
public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** Fails: the ad listener set by then is told onAdFailedToLoad on the main looper. */
    public void loadAd(AdRequest adRequest) {
        // Always fails with no fill; the SDK would request a banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) mAdListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    /** Releases the banner: a load still pending then reports to no listener. */
    public void destroy() {
        mAdListener = null;
    }
}
