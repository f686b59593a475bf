package de.fenmenia.nga.base.airship

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Airship settings: the stored [AirshipSettings] and the remote [AirshipFeatureConfig].
 */
class AirshipRepository(
    private val airshipSettings: DataStore<AirshipSettings>,
    private val featureConfig: Flow<AirshipFeatureConfig>,
) {
    /**
     * Whether push runs on the new Firebase project: the remote configuration decides when it sets the flag,
     * otherwise the stored setting does.
     */
    val useNewFirebaseProject: Flow<Boolean> =
        combine(airshipSettings.data, featureConfig) { settings, config ->
            config.useNewFirebaseProject ?: settings.useNewFirebaseProject
        }.distinctUntilChanged()
}
