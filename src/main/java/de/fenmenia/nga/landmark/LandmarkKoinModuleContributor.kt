package de.fenmenia.nga.landmark

import com.ralnenix.ogkit.base.koin.KoinModuleContributor

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal class LandmarkKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = org.koin.dsl.module {
        // A factory, so every lookup gets a new data source.
        factory { LandmarkRetrofitDataSource(sessionRepository = get()) }
        // A SupervisorJob, so one failed child does not cancel the other jobs under it.
        single<Job>(named("DataSourceJob")) { SupervisorJob() }
        // Created when Koin starts instead of on first use, and shared with the job under the
        // "DataSourceJob" name.
        single(createdAtStart = true) {
            LandmarkRepository(
                landmarkRetrofitDataSource = get(),
                job = get(named("DataSourceJob")),
            )
        }
    }
}
