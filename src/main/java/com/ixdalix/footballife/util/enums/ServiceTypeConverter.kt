package com.ixdalix.footballife.util.enums

import androidx.room.TypeConverter

/**
 * Room converters that store ServiceType by constant name such as "SS" rather than "ss"; an
 * unrecognized stored name makes enumValueOf throw.
 */
class ServiceTypeConverter {

    @TypeConverter
    fun toServiceType(value: String) = enumValueOf<ServiceType>(value)

    @TypeConverter
    fun fromServiceType(value: ServiceType) = value.name
}
