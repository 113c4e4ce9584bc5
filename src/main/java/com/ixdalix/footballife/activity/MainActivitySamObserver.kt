/*
 * Adapts a Kotlin function to a LiveData Observer that passes on each value, null included. Two
 * such observers are equal and hash alike when they wrap the same function, so separate wrappers
 * around one function count as the same observer.
 */
package com.ixdalix.footballife.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivitySamObserver<T>(private val function: (T?) -> Unit) :
    Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        when (other) {
            is Observer<*> -> {
                when (other) {
                    is FunctionAdapter ->
                        getFunctionDelegate() == other.getFunctionDelegate()

                    else -> false
                }
            }
            else -> false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
