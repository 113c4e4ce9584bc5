/*
 * Holds one announcement as parsed by Gson from short JSON keys, with an isActive check derived
 * from an optional expiry time in epoch seconds.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.util.enums.AnnouncementIconType
import com.ixdalix.footballife.util.enums.AnnouncementType
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Announcement(

    @SerializedName("d")
    var description: String,

    @SerializedName("t")
    var title: String?,

    @SerializedName("b")
    var buttonText: String?,

    @SerializedName("ty")
    var type: AnnouncementType,

    @SerializedName("tr")
    var target: String?,

    @SerializedName("i")
    var icon: AnnouncementIconType?,

    @SerializedName("ad")
    var activeUntilDate: Int?


) {

    /**
     * Any name that enumValueOf rejects, including a mismatched case, gives null instead of an
     * exception.
     */
    inline fun<reified T: Enum<T>> valueOf(type: String): T? {
        return try {
            enumValueOf<T>(type)
        } catch (e: Exception) {
            null
        }
    }

    val isActive: Boolean get() {

        if(activeUntilDate != null) {
            val currentTimeInMillis = Calendar.getInstance().timeInMillis
            // The stored value is in seconds and Calendar gives milliseconds, so it is scaled: 100
            // becomes 100000 ms.
            val activeTimeInMillis = activeUntilDate!!.toLong() * 1000
            return currentTimeInMillis <= activeTimeInMillis
        }

        // With no expiry set, the announcement counts as inactive.
        return false
    }


}
