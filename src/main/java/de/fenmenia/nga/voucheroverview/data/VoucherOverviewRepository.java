/*
 * Pairs a configuration Flow with the voucher overview local data source. Both are kept as public
 * final fields and are not combined here.
 */
package de.fenmenia.nga.voucheroverview.data;

import kotlinx.coroutines.flow.Flow;

public final class VoucherOverviewRepository {

    public final Flow config;
    public final VoucherOverviewLocalDataSource localDataSource;

    public VoucherOverviewRepository(Flow config,
                                      VoucherOverviewLocalDataSource localDataSource) {

        this.config = config;
        this.localDataSource = localDataSource;
    }
}
