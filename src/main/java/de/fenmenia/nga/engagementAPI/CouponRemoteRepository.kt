package de.fenmenia.nga.engagementAPI

/**
 * The coupons as served by the coupon store; [CouponRepository] serves it.
 */
interface CouponRemoteRepository
