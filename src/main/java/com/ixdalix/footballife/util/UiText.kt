package com.ixdalix.footballife.util

import android.content.Context
import android.widget.Toast

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    /**
     * args are passed to getString as format arguments and must match the resource's placeholders.
     */
    class StringResource(val resId: Int, vararg val args: Any): UiText()

    /**
     * Provides a [String] that can be displayed in GUI by resolving the value of this [UiText].
     *
     * @return [String]
     */
    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId, *args)
        }
    }

    /**
     * Shows a [Toast] by resolving the value of this [UiText].
     *
     */
    fun asToast(context: Context) {
        val theValue = when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId, *args)
        }
        // The toast uses the given context, so it must be valid for showing UI when this is
        // called.
        Toast.makeText(context, theValue, Toast.LENGTH_LONG).show()
    }
}
