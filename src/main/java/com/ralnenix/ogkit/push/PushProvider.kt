package com.ralnenix.ogkit.push

/**
 * Interface for a push backend.
 */
interface PushProvider {
    /**
     * Follows the backend's push state; suspends while it does.
     */
    suspend fun collectState()
}
