/*
 * Loads the coupon store's coupons once, when the view model is created, and exposes them as a
 * read-only flow for a screen to collect.
 */
package de.fenmenia.nga.engagementAPI

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The coupons of the coupon store, empty until the fetch succeeds.
 */
class CouponsViewModel(
    private val couponRepository: CouponRepository,
) : ViewModel() {
    private val _coupons = MutableStateFlow(emptyList<Coupon>())
    val coupons: StateFlow<List<Coupon>> = _coupons

    init {
        viewModelScope.launch {
            // If getOrNull gives null, the list stays as it was, which is empty at start.
            couponRepository.couponRetrofitSource.getAll().getOrNull()?.let { _coupons.value = it }
        }
    }
}
