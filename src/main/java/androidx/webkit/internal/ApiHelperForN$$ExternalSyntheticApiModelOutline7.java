/*
 * Gathers one-statement static wrappers that build platform objects or write single fields of a
 * caller's BitmapFactory.Options, keeping no state of their own, so calls need no order.
 */
package androidx.webkit.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.webkit.TracingConfig;

/** Helper class used to access API Model classes without triggering implicit class verification **/
public final class ApiHelperForN$$ExternalSyntheticApiModelOutline7 {

    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    public static void m_2() {
    }

    /**
     * The caller's options object is changed in place; a null options throws NullPointerException.
     */
    public static void m(BitmapFactory.Options options, final Bitmap.Config outConfig) {
        options.outConfig = outConfig;
    }

    /**
     * Writes the requested input colour space, whereas m$1 writes the separate output field.
     */
    public static void m(BitmapFactory.Options options, final ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
    public static void m$1(BitmapFactory.Options options, final ColorSpace outColorSpace) {
        options.outColorSpace = outColorSpace;
    }

    /**
     * Flags pass through unchanged to the constructor.
     */
    public static android.app.job.JobInfo.TriggerContentUri m(Uri uri, int flags) {
        return new android.app.job.JobInfo.TriggerContentUri(uri, flags);
    }

}
