/*
 * Callbacks for network connectivity gained and lost, each given a Connectivity snapshot.
 */
package com.ixdalix.footballife.networking

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity

interface AppNetworkListener {
    fun onNetworkAvailable(connectivity: Connectivity)
    fun onLost(connectivity: Connectivity)
}
