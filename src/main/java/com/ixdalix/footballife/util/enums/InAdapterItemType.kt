/*
 * Two item kinds, content and ad, with no JSON value mapping.
 */
package com.ixdalix.footballife.util.enums

enum class InAdapterItemType {
    CONTENT,
    AD
}
