/*
 * Wraps the Retrofit-backed game source so callers get plain results. Each call returns an Either;
 * an Error is logged through Timber and then dropped, and only the permission check returns a
 * value.
 */
package de.fenmenia.nga.engagementAPI

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.getOrNull
import timber.log.Timber

public class GameManagerRepository(
    private val gameManagerDataRetrofitSource: GameManagerDataRetrofitSource,
) {

    /**
     * False when the check fails, so a game is never offered on an unknown state.
     */
    public suspend fun isUserAllowedToPlayGame(gameId: GameId): Boolean {
        val either = gameManagerDataRetrofitSource.isUserAllowedToPlayGame(gameId)

        if (either is Either.Error) {
            Timber.e("Error while checking game", either.value.throwable)
        }
        return either.getOrNull() ?: false
    }

    public suspend fun userPlayedGame(result: GameResult) {
        val either = gameManagerDataRetrofitSource.userPlayedGame(result)

        // Failures are only logged, so the caller cannot tell whether the result was recorded.
        if (either is Either.Error) {
            Timber.e("Error while playing game", either.value.throwable)
        }
    }
}
