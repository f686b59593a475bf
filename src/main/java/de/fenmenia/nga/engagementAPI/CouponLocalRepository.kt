package de.fenmenia.nga.engagementAPI

/**
 * The coupons as kept on this device; [CouponRepository] serves it.
 */
interface CouponLocalRepository
