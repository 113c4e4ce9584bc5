// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the served versions lack
// classes this app calls, and no ad service is reached here. A plain stand-in with the members the
// app calls only: every load fails with "no fill", reported later on the main looper.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {

    /** No ad was served for the request. */
    static final int ERROR_CODE_NO_FILL = 3;

    private final int mCode;
    private final String mMessage;

    LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /** A failure of the stand-in: no ad is ever served here. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: ads are not served here");
    }

    @Override
    public String toString() {
        return "LoadAdError(" + mCode + ", " + mMessage + ")";
    }
}
