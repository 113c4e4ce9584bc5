// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the served versions lack
// classes this app calls, and no ad service is reached here. A plain stand-in with the members the
// app calls only: every load fails with "no fill", reported later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

/** Width and height of a banner, in dp. */
public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** A banner of the given width (dp) and the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed height 50; the SDK derives it per device.
        return new AdSize(width, 50);
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
