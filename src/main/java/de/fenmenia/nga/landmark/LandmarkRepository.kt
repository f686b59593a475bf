/*
 * Writes one landmark through LandmarkRetrofitDataSource and turns the Either result into a log
 * line: errors are logged with their throwable and identifier, and successes at debug level.
 * Failures are not rethrown, so callers cannot tell success from failure.
 */
package de.fenmenia.nga.landmark

import com.ralnenix.ogkit.base.resilience.Either

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import timber.log.Timber

class LandmarkRepository(
    private val landmarkRetrofitDataSource: LandmarkRetrofitDataSource,
    val job: Job,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend fun writeLandmarkSync(landmark: Landmark) {
        when (val result = landmarkRetrofitDataSource.writeLandmark(landmark)) {
            is Either.Error -> Timber.e(
                t = result.value.throwable,
                message = "Error while writing Landmark - ${result.value.identifier}: %s",
                landmark.toString(),
            )

            is Either.Success -> Timber.d("Successfully wrote Landmark: $landmark")
        }
    }
}
