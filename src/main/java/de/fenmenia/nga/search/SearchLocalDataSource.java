package de.fenmenia.nga.search;

import androidx.datastore.core.DataStore;

/**
 * Only wraps the injected DataStore and adds no methods of its own.
 */
public final class SearchLocalDataSource {
    public final DataStore dataStore;

    public SearchLocalDataSource(DataStore dataStore) {
        this.dataStore = dataStore;
    }
}
