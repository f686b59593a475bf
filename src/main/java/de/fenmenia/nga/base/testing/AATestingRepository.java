/*
 * Holds an AATestingRetrofitDataSource passed in at construction and adds no methods.
 */
package de.fenmenia.nga.base.testing;

public final class AATestingRepository {
    public final AATestingRetrofitDataSource dataSource;

    public AATestingRepository(AATestingRetrofitDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
