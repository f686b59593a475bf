package com.ralnenix.ogkit.review

/**
 * Represents the user permission to show an app review.
 **/
interface AppReviewPermission {
    suspend fun isAppReviewPermitted(): Boolean

    /** Notes that the review flow was started now. */
    suspend fun onAppReviewLaunched()
}
