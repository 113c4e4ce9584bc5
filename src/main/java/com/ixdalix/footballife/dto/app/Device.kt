/*
 * Holds the device and app details carried inside LoginInput. Brand, model, OS version and app
 * version default to DeviceUtils values when the object is built, and osType defaults to "and".
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.util.DeviceUtils
import com.google.gson.annotations.SerializedName

data class Device(
        @SerializedName("f")         var fcmToken: String,
        @SerializedName("b")         var brand: String = DeviceUtils.brand,
        @SerializedName("m")         var model: String = DeviceUtils.model,
        @SerializedName("o")         var osType: String = "and",
        @SerializedName("oc")        var osVersionCode: Int = DeviceUtils.OSVersionCode,
        @SerializedName("ac")        var appVersionCode: Int = DeviceUtils.appVersionCode
) {
        /**
         * Returns true when any of the five compared fields differs from the given device; osType
         * is ignored, so this is always the negation of equals.
         */
        fun isSyncNeeded(device: Device): Boolean {
                return (device.fcmToken != this.fcmToken ||
                        device.brand != this.brand ||
                        device.model != this.model ||
                        device.osVersionCode != this.osVersionCode ||
                        device.appVersionCode != this.appVersionCode)
        }

        // osType is not part of the comparison
        override fun equals(other: Any?): Boolean {
                if (other is Device) {
                        // For example, two devices that differ only in osType ("and" versus "ios")
                        // are equal, and isSyncNeeded returns false for them.
                        if (other.fcmToken == this.fcmToken &&
                                other.brand == this.brand &&
                                other.model == this.model &&
                                other.osVersionCode == this.osVersionCode &&
                                other.appVersionCode == this.appVersionCode) {
                                return true
                        }
                }
                return false
        }
}
