/*
 * Turns default-network callbacks into Boolean values pushed into a producer channel, true only
 * when the network has both internet and validated capabilities.
 */
package com.ralnenix.ogkit.base.resilience

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class DefaultNetworkCallback(
    private val scope: ProducerScope<Boolean>,
    private val connectivityManager: ConnectivityManager,
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        scope.trySendBlocking(
            connectivityManager.getNetworkCapabilities(network)?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false,
        )
    }

    override fun onLost(network: Network) {
        scope.trySendBlocking(false)
    }
}
