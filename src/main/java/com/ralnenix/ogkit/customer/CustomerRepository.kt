package com.ralnenix.ogkit.customer

import kotlinx.coroutines.flow.Flow

/**
 * The customer's login state and the counts of the cart and wishlist badges.
 */
interface CustomerRepository {
    /**
     * Flows only, so readers collect them rather than reading a current value.
     */
    val loginState: Flow<LoginState>

    val badges: Flow<BadgesState>

    /** Reloads the badge counts, e.g. after the cart or wishlist changed. */
    fun updateBadges()
}
