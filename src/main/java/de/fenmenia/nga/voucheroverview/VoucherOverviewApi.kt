package de.fenmenia.nga.voucheroverview

import de.fenmenia.nga.voucheroverview.data.VoucherOverviewState
import kotlinx.coroutines.flow.Flow

/**
 * Whether the voucher overview is offered, and whether it is still new to the user.
 */
interface VoucherOverviewApi {
    /**
     * The type is Flow, so callers have no current value to read and must collect it.
     */
    val state: Flow<VoucherOverviewState>
}
