package com.ralnenix.ogkit.update

internal interface AppUpdateProvider {

    /**
     * Returns null when this provider has no update to offer.
     */
    suspend fun getAvailableUpdate(): AvailableUpdate?
}
