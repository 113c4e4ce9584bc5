/*
 * Returns a new, default-configured Gson instance on every call; nothing is cached.
 */
package com.ixdalix.footballife.util

import com.google.gson.Gson

object GsonUtil {
    fun get():Gson{
        return Gson()
    }
}
