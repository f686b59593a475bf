/*
 * Wraps a downstream collector so that a nullable stream of feature configurations reaches it with
 * no nulls. The public emit picks a configuration class from classId. The private emit replaces a
 * null with the default, logs the replacement, and forwards the result to the wrapped collector.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.banderole.BanderoleFeatureConfig
import de.fenmenia.nga.base.testing.AATestingFeatureConfiguration
import de.fenmenia.nga.brame.BrameFeatureConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DefaultingFeatureConfigCollector<T : FeatureConfiguration>(
    val collector: FlowCollector<T>,
    val defaultConfiguration: T,
    val classId: Int
) : FlowCollector<T?> {

    /**
     * Emit the provided value if it is not null, otherwise emit the default configuration.
     * The class id only selects the configuration class named in the log message.
     */
    override suspend fun emit(value: T?) {

        // The ranges cover 0 through 27 with no overlap. For example, classId 17 names
        // BaseUrlFeatureConfiguration, while 28 or -1 falls through to BrameFeatureConfig.
        when (classId) {

            9, 10 -> {
                emit(
                    value = value,
                    clazz = BanderoleFeatureConfig::class
                )
            }

            15, 16 -> {
                emit(
                    value = value,
                    clazz = BasicAuthFeatureConfiguration::class
                )
            }

            18, 19 -> {
                emit(
                    value = value,
                    clazz = PushIdFeatureConfiguration::class
                )
            }

            20, 21 -> {
                emit(
                    value = value,
                    clazz = AppCheckFeatureConfig::class
                )
            }

            22, 23 -> {
                emit(
                    value = value,
                    clazz = AATestingFeatureConfiguration::class
                )
            }

            in 0..8, in 11..14, 17, in 24..27 -> {
                emit(
                    value = value,
                    clazz = BaseUrlFeatureConfiguration::class
                )
            }

            else -> {
                emit(
                    value = value,
                    clazz = BrameFeatureConfig::class
                )
            }
        }
    }

    private suspend fun emit(
        value: T?,
        clazz: KClass<*>
    ) {

        // The log call sits inside apply, so it runs only when value is null. Apply returns
        // defaultConfiguration itself, so every null is replaced by that same instance.
        val emitValue = value ?: defaultConfiguration.apply {
            Timber.i("Flow for $clazz (including alternative names) emitting default instance")
        }

        // Forwarding happens once per call and only after the null check.
        collector.emit(emitValue)
    }
}
