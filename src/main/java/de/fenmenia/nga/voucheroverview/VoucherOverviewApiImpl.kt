/*
 * Derives the voucher overview state from stored local settings. The enabled flag comes from the
 * feature configuration, and the "new" flag is the negation of whether the icon was clicked.
 */
package de.fenmenia.nga.voucheroverview

import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalDataSource
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalSettings
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The overview stays new to the user until they have clicked its icon.
 */
class VoucherOverviewApiImpl(
    private val featureConfiguration: VoucherFeatureConfig,
    private val userPreferences: VoucherOverviewLocalDataSource,
) : VoucherOverviewApi {
    /**
     * A state is built for each emission of the settings store, and isEnabled is read at that
     * moment.
     */
    override val state: Flow<VoucherOverviewState> =
        userPreferences.dataStore.data.map { settings ->
            VoucherOverviewState(
                featureConfiguration.isEnabled,
                !(settings as VoucherOverviewLocalSettings).userHasClickedIcon,
            )
        }
}
