/*
 * A splash step that waits for the session repository to confirm an active session, then reports
 * Ok.
 */
package de.fenmenia.nga.base.splash

import com.ralnenix.ogkit.network.SessionRepository
import com.ralnenix.ogkit.splash.SplashContributor
import kotlin.time.Duration

class SessionSyncSplashContributor(private val repository: SessionRepository) : SplashContributor {
    override suspend fun getResult(timeout: Duration): SplashContributor.Result {
        // If this call throws, the exception propagates and no result is returned.
        repository.ensureSessionIsActive()
        return SplashContributor.Result.Ok
    }
}
