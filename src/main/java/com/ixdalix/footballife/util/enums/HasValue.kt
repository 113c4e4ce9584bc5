/*
 * Supplies the string that both enum adapters use as an enum's JSON form.
 */
package com.ixdalix.footballife.util.enums

interface HasValue {
    val value: String
}
