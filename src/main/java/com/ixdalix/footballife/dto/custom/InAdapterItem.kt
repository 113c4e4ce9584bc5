/*
 * Wraps one list element with its row type and an optional, reassignable native ad.
 */
package com.ixdalix.footballife.dto.custom

import com.ixdalix.footballife.util.enums.InAdapterItemType
import com.google.android.gms.ads.nativead.NativeAd

data class InAdapterItem<T>(
    val item: T,
    var nativeAd: NativeAd?,
    val inAdapterItemType: InAdapterItemType
)
