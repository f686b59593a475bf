/*
 * Repository for video feed user settings that only keeps its local data source as a public final
 * field.
 */
package de.fenmenia.nga.videofeed.data;

public final class VideoFeedUserSettingsRepository {

    public final VideoFeedUserSettingsLocalDataSource dataSource;

    public VideoFeedUserSettingsRepository(VideoFeedUserSettingsLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

}
