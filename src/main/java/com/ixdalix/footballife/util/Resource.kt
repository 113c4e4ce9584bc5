/*
 * Marks a result Success with data, Error with UiText and optional data, or Loading.
 */
package com.ixdalix.footballife.util

sealed class Resource<T>(val data: T? = null, val message: UiText? = null) {
    class Success<T>(data: T) : Resource<T>(data)

    class Error<T>(message: UiText, data: T? = null) : Resource<T>(data, message)

    class Loading<T> : Resource<T>()
}
