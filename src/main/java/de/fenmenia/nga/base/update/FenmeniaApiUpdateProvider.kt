/*
 * Adapts ApiUpdateRepository to the AppUpdateProvider contract. A required update becomes a
 * RequiredUpdate that points at AppUpdateActivity, and no update becomes Success(null). Repository
 * errors are forwarded as they are.
 */
package de.fenmenia.nga.base.update

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.util.FutureIntent
import com.ralnenix.ogkit.update.AppUpdate
import com.ralnenix.ogkit.update.AppUpdateActivity
import com.ralnenix.ogkit.update.AppUpdateProvider

class FenmeniaApiUpdateProvider(private val apiUpdateRepository: ApiUpdateRepository) :
    AppUpdateProvider {

    override suspend fun getAvailableUpdate(): Either<AppUpdate.RequiredUpdate?> {
        return when (val response = apiUpdateRepository.isUpdateRequired()) {
            is Either.Success -> {
                // Only a true result creates an update, and it targets AppUpdateActivity through a
                // FutureIntent.
                if (response.value) {
                    Either.Success(AppUpdate.RequiredUpdate(FutureIntent(AppUpdateActivity::class.java)))
                } else {
                    Either.Success(null)
                }
            }

            is Either.Error -> Either.Error(response.value)
        }
    }
}
