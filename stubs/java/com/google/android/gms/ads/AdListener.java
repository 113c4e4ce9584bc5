// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the served versions lack
// classes this app calls, and no ad service is reached here. A plain stand-in with the members the
// app calls only: every load fails with "no fill", reported later on the main looper.
package com.google.android.gms.ads;

/** Told what happens to an ad load. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
