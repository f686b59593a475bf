/*
 * Tracks whether the default network has validated internet access. It exposes this as a StateFlow
 * fed by DefaultNetworkCallback and seeded with a one-off synchronous check.
 */
package com.ralnenix.ogkit.base.resilience

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class NetworkStateRepository(private val context: Context, coroutineScope: CoroutineScope) {

    /**
     * The callback is registered eagerly when this object is built and stays registered while
     * coroutineScope lives. shareIn keeps the latest value, and stateIn skips consecutive equal
     * values.
     */
    val isNetworkConnectedFlow: StateFlow<Boolean> =
        callbackFlow(defaultNetworkCallbackFlow()).shareIn(
            coroutineScope,
            SharingStarted.Eagerly,
            1,
        ).stateIn(coroutineScope, SharingStarted.Eagerly, isNetworkConnected())

    private fun defaultNetworkCallbackFlow(): suspend ProducerScope<Boolean>.() -> Unit = {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = DefaultNetworkCallback(this, connectivityManager)
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    fun isNetworkConnected(): Boolean {
        return context.getSystemService(ConnectivityManager::class.java)?.let { cm ->
            cm.getNetworkCapabilities(cm.activeNetwork)?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } ?: false
    }

    /**
     * Suspends until the flow reports true, and returns at once if it already holds true.
     */
    suspend fun waitForNetworkReconnect() = isNetworkConnectedFlow.first { it }
}
