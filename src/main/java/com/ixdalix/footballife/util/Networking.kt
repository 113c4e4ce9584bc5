package com.ixdalix.footballife.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity

object Networking {

    /**
     * Only Wi-Fi, cellular and Ethernet transports count as connected; other transports return
     * false.
     */
    fun hasInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // No active network, or no capabilities for it, counts as offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only the transport type is checked, not whether the network reaches the internet. So a
        // Wi-Fi with no route out still counts as connected. VPN-only or Bluetooth transports
        // return false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * Whether the active network is available, as the connectivity stream of the team selection
     * screen reports it.
     */
    fun isAvailable(context: Context): Boolean = Connectivity.create(context).available()

    /**
     * Whether a device-wide HTTP(S) proxy is set, through which requests could be read.
     */
    fun checkProxy(): Boolean =
        !System.getProperty("http.proxyHost").isNullOrEmpty() ||
            !System.getProperty("https.proxyHost").isNullOrEmpty()
}
