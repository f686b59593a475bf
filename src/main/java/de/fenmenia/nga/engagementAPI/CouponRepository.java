/*
 * Implements both the local and the remote coupon repository interfaces over one
 * CouponRetrofitSource given at construction.
 */
package de.fenmenia.nga.engagementAPI;

public final class CouponRepository implements CouponLocalRepository, CouponRemoteRepository {

    public final CouponRetrofitSource couponRetrofitSource;

    public CouponRepository(CouponRetrofitSource couponRetrofitSource) {
        this.couponRetrofitSource = couponRetrofitSource;
    }

}
