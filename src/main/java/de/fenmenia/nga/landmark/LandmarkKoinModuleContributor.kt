/*
 * Registers the landmark tracking graph with Koin: a fresh data source for each lookup, one shared
 * SupervisorJob, an eagerly created LandmarkRepository using both, a mapper factory, and
 * singletons for the tracking service and TouchRepository.
 */
package de.fenmenia.nga.landmark

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.tracking.api.TrackingService
import de.fenmenia.nga.landmark.touch.TouchRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

internal class LandmarkKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = org.koin.dsl.module {
        factory { LandmarkRetrofitDataSource(sessionRepository = get()) }
        // The name qualifier makes LandmarkRepository receive this job rather than another Job
        // binding. Because it is a SupervisorJob, one failed child does not cancel its siblings.
        single<Job>(named("DataSourceJob")) { SupervisorJob() }
        single(createdAtStart = true) {
            LandmarkRepository(
                landmarkRetrofitDataSource = get(),
                job = get(named("DataSourceJob")),
            )
        }
        factory { LandmarkTrackingEventMapper() }
        // One shared LandmarkTrackingService instance also answers lookups for TrackingService.
        single { LandmarkTrackingService(get(), get(), get(), get()) } bind TrackingService::class
        single { TouchRepository(get()) }
    }
}
