package de.fenmenia.shoppingappkit.base.tracking

import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult

/**
 * Repository to handle Application IDs
 *
 * @property trackingApi Shopping App Kit's Tracking API.
 */
public class AppIdsRepository internal constructor(
    private val trackingApi: _TrackingApiImpl,
) {
    /**
     * Sends the app IDs in [request] via the tracking API.
     */
    public suspend fun sendAppIDs(request: AppIDsRequest): ShoppingAppKitResult<Unit> =
        try {
            ShoppingAppKitResult.success(trackingApi.writeAppIDs(request))
        } catch (e: Throwable) {
            // Any Throwable from writeAppIDs becomes an error result, so this method never throws
            // to its caller.
            ShoppingAppKitResult.error(e)
        }
}
