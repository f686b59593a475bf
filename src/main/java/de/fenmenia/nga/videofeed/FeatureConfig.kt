package de.fenmenia.nga.videofeed

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** A feature's configuration as the app reads it: its current value, following the fetched configuration. */
interface FeatureConfig<T : FeatureConfiguration> {
    /**
     * A StateFlow always holds a value, so readers can take .value at once. Equal successive
     * configurations are not emitted again.
     */
    val config: StateFlow<T>
}

/** The video feed's configuration as a FeatureConfig. */
class R8VideoFeedConfig(override val config: StateFlow<VideoFeedFeatureConfig>) : FeatureConfig<VideoFeedFeatureConfig>

/** Registers the feature's configuration that [definition] gives as its FeatureConfig. */
inline fun <reified T : FeatureConfiguration> Module.featureConfig(noinline definition: Scope.() -> FeatureConfig<T>) =
    single<FeatureConfig<T>> { definition() }

/**
 * Binds [R] to the module's definition of [T], as a single; named after [T], so that it stands beside the other
 * modules' bindings of [R] (getAll finds them all) instead of replacing them.
 */
inline fun <reified R : Any, reified T : R> Module.singleBy() = single<R>(named<T>()) { get<T>() }

/** Binds [R] to the module's definition of [T], as a factory, named as for [singleBy]. */
inline fun <reified R : Any, reified T : R> Module.factoryBy() = factory<R>(named<T>()) { get<T>() }
