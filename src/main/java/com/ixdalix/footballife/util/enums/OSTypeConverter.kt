/*
 * Room converters that store OSType by constant name ("ANDROID", not "and"); enumValueOf throws on
 * an unknown stored name.
 */
package com.ixdalix.footballife.util.enums

import androidx.room.TypeConverter

class OSTypeConverter {

    @TypeConverter
    fun toOSType(value: String) = enumValueOf<OSType>(value)

    @TypeConverter
    fun fromOSType(value: OSType) = value.name
}
