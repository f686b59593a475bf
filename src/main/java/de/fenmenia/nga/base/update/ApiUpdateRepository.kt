/*
 * Decides whether the app must be updated by fetching the remote list of supported app API
 * versions and checking whether the built-in version is in it. isUpdateRequired wraps that check
 * in the delegated cache call, so the data source is queried only when the cache helper runs the
 * block. getSupportedApiVersions turns the configuration response into a plain list, and errors
 * from either step are passed on unchanged as Either.Error.
 */
package de.fenmenia.nga.base.update

import com.ralnenix.ogkit.base.resilience.CachingRepository
import com.ralnenix.ogkit.base.resilience.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.builtins.serializer
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

class ApiUpdateRepository(
    private val dataSource: DynamicConfigurationDataSource,
    private val cachingRepository: CachingRepository,
    private val job: Job
) : CachingRepository by cachingRepository {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    suspend fun isUpdateRequired(): Either<Boolean> {
        return cache(
            Boolean.serializer(),
            CACHE_KEY,
            4.5.seconds,
            2.hours,
            CoroutineScope(job + defaultDispatcher)
        ) {
            // An update is required once the running API version is no longer listed as supported
            when (val versions = getSupportedApiVersions()) {
                is Either.Success -> Either.Success(APP_API_VERSION !in versions.value)
                is Either.Error -> Either.Error(versions.value)
            }
        }
    }

    private suspend fun getSupportedApiVersions(): Either<List<String>> {
        return when (val response = dataSource.getConfiguration("supportedAppApiVersions")) {
            is Either.Success -> {
                // If no entry has this group and key, the list is empty and isUpdateRequired
                // returns true. For example, a response holding only group "other" gives an empty
                // list, so the version is absent.
                val list = response.value.dynamicConfigurationResource.find {
                    it.group == "appApi" && it.key == "supportedAppApiVersions"
                }?.value
                Either.Success(list ?: emptyList())
            }
            is Either.Error -> Either.Error(response.value)
        }
    }

    companion object {
        private const val APP_API_VERSION = "2026071736"
        /**
         * Because the key embeds the version, each app API version keeps its own cached answer.
         */
        private const val CACHE_KEY = "supportedAppApiVersions$APP_API_VERSION"
    }
}
