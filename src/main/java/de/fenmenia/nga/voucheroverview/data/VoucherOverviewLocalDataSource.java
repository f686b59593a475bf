/*
 * Holds the DataStore for voucher overview data in one public final field, set once at
 * construction.
 */
package de.fenmenia.nga.voucheroverview.data;

import androidx.datastore.core.DataStore;

public final class VoucherOverviewLocalDataSource {
    public final DataStore dataStore;

    public VoucherOverviewLocalDataSource(DataStore dataStore) {
        this.dataStore = dataStore;
    }
}
