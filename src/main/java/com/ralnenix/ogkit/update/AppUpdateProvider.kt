package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.resilience.Either

/**
 * What a provider found: a required update, none (null), or the error that kept it from finding out.
 */
typealias AvailableUpdate = Either<AppUpdate.RequiredUpdate?>

interface AppUpdateProvider {

    /**
     * Returns null when this provider has no update to offer.
     */
    suspend fun getAvailableUpdate(): AvailableUpdate?
}
