/*
 * Sets up Firebase at app start-up through androidx.startup, after Koin is ready. create resolves
 * its dependencies from Koin and builds a state flow of the App Check configuration from the
 * primary id and any alternative ids. It installs the App Check provider factory whenever that
 * configuration is enabled while the process is resumed, and it sets the Crashlytics user id to
 * the installation id.
 */
package de.fenmenia.nga.base.firebase

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.startup.Initializer
import com.google.firebase.Firebase
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.appCheck
import com.google.firebase.crashlytics.crashlytics
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.koin.getCoroutineScope
import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Responsible for init firebase like crashlytics an the AppCheckProviderFactory.
 *
 * Setup new dependencies to firebase here.
 */
public class FirebaseInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        val installationDataRepository = getKoin().get<InstallationDataRepository>()
        val appCheckFactory = getKoin().get<AppCheckProviderFactory>()
        val configurationRepository = getKoin().get<ConfigurationRepository>()
        // The default config: its identifier is the primary lookup key, its class annotations list
        // the alternative ids, and it is the fallback when no stored configuration is found.
        val featureConfiguration = AppCheckFeatureConfig()

        // The primary configuration is combined with all alternative ids; the first available one wins.
        val flow = featureConfiguration::class.java.getAnnotationsByType(AlternativeFeatureId::class.java)
            .map { configurationId ->
                configurationRepository.getOrNull(configurationId.identifier, AppCheckFeatureConfig.serializer())
            }
            .fold(configurationRepository.getOrNull(featureConfiguration.identifier, AppCheckFeatureConfig.serializer())) { acc, stateFlow ->
                combine(acc, stateFlow) { x, y ->
                    x ?: y
                }
            }
            .map { appCheckFeatureConfig ->
                appCheckFeatureConfig ?: featureConfiguration
            }.stateIn(
                scope = getCoroutineScope(),
                started = SharingStarted.Eagerly,
                initialValue = AppCheckFeatureConfig(),
            )

        // Launched so create does not block. The flow is only collected while the process is
        // RESUMED, and collection restarts on each return to that state.
        getCoroutineScope().launch {
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collectLatest { appCheckFeatureConfig ->
                    if (appCheckFeatureConfig.isEnabled) {
                        // Called again for every new enabled value and after every return to
                        // RESUMED, since the state flow replays its current value.
                        Firebase.appCheck.installAppCheckProviderFactory(appCheckFactory)
                    }
                }
            }
        }

        // Runs synchronously during create, independent of the App Check collection above.
        Firebase.crashlytics.setUserId(installationDataRepository.getInstallationId())
    }

    /**
     * Koin must be started before create resolves repositories from it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(KoinInitializer::class.java)
}
