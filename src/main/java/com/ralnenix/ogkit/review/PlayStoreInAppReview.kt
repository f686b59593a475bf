package com.ralnenix.ogkit.review

import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ralnenix.ogkit.base.ActivityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

public class PlayStoreInAppReview(
    private val reviewManager: ReviewManager,
    private val coroutineScope: CoroutineScope,
    private val activityListener: ActivityListener,
    private val permission: AppReviewPermission,
    private val config: Flow<ReviewFeatureConfiguration>,
) {
    /**
     * Set by [prefetchReviewInfo] and taken by the next launch; while it is null a launch requests a
     * fresh ReviewInfo.
     */
    private var prefetchedReviewInfo: Deferred<ReviewInfo?>? = null

    /**
     * Starts requesting a ReviewInfo now, so that a following [launchAppReview] has it ready.
     */
    public fun prefetchReviewInfo() {
        prefetchedReviewInfo = coroutineScope.async { requestReviewInfo() }
    }

    /**
     * This method will request a ReviewInfo object from the play store, so that later the In App Review flow can be launched.
     */
    private suspend fun requestReviewInfo(): ReviewInfo? {
        val enabled = config.first().isEnabled
        if (!enabled) {
            return null
        }

        // Both gates are checked again because the configuration or the permission may have
        // changed since the caller's own checks.
        if (!permission.isAppReviewPermitted()) {
            Timber.i("Trying to request review info before required time has expired")
            return null
        }

        Timber.v("Requesting ReviewInfo")
        // Failures from the request are logged and turned into null, so an error never escapes the
        // coroutine.
        val reviewInfoDeferred: ReviewInfo? = try {
            reviewManager.requestReview()
        } catch (ex: Exception) {
            Timber.i("Received Error while fetching requestInfo", ex)
            null
        }
        Timber.v("Received ReviewInfo: $reviewInfoDeferred")
        return reviewInfoDeferred
    }

    /**
     * This method is supposed to be run as soon the app reaches a phase where a review seems to be reasonable.
     *
     * Returns whether the review flow was started, which requires the feature to be enabled
     * and the review to be permitted.
     */
    public suspend fun launchAppReview(): Boolean {
        // The first emitted configuration decides, so a later change only affects the next call.
        val config = config.first()
        if (!config.isEnabled) {
            return false
        }
        if (!permission.isAppReviewPermitted()) {
            Timber.v("Trying to launch review before required time has expired")
            return false
        }

        // The result is decided before this coroutine runs, so true means the gates passed, not
        // that any review was shown.
        coroutineScope.launch {
            // A ReviewInfo serves a single review flow, so a prefetched one is used only once.
            val prefetched = prefetchedReviewInfo.also { prefetchedReviewInfo = null }
            val reviewInfo = prefetched?.await() ?: requestReviewInfo() ?: return@launch
            val activity = activityListener.currentActivity?.get() ?: return@launch
            reviewManager.launchReviewFlow(activity, reviewInfo)
            permission.onAppReviewLaunched()
        }
        return true
    }
}
