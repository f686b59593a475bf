/*
 * Holds the DataStore behind the video feed user settings in one public final field, set once at
 * construction.
 */
package de.fenmenia.nga.videofeed.data;

import androidx.datastore.core.DataStore;

public final class VideoFeedUserSettingsLocalDataSource {
    public final DataStore dataStore;

    public VideoFeedUserSettingsLocalDataSource(DataStore dataStore) {
        this.dataStore = dataStore;
    }

}
