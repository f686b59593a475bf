/*
 * Calls the configuration endpoint through the session's API instance and wraps the outcome in
 * Either, so callers get failures as values instead of thrown exceptions.
 */
package de.fenmenia.nga.base.update

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class DynamicConfigurationDataSource(private val sessionRepository: SessionRepository) {

    suspend fun getConfiguration(
        configKey: String
    ): Either<DynamicConfigurationResponse> {
        // Any Exception, whether from getting the API or from the request, is turned into an
        // Either.Error by toOGKitError.
        return try {
            val apiDynamicConfiguration =
                sessionRepository.getApi(DynamicConfigurationApi::class.java)
            Either.Success(apiDynamicConfiguration.getConfiguration(configKey))
        } catch (e: Exception) {
            Either.Error(e.toOGKitError())
        }
    }
}
