/*
 * Holds the splash screen until a Remote Config refresh finishes. The timeout is unused, and
 * update catches its own failures, so the result is always Ok.
 */
package de.fenmenia.nga.base.firebase

import com.ralnenix.ogkit.splash.SplashContributor
import kotlin.time.Duration

class FirebaseRemoteConfigSplashContributor(
    private val remoteConfigRepository: FirebaseRemoteConfigRepository,
) : SplashContributor {

    override suspend fun getResult(timeout: Duration): SplashContributor.Result {
        remoteConfigRepository.update()
        return SplashContributor.Result.Ok
    }
}
