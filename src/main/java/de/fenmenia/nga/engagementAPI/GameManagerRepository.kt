package de.fenmenia.nga.engagementAPI

import com.ralnenix.ogkit.base.resilience.Either
import timber.log.Timber

public class GameManagerRepository(
    private val gameManagerDataRetrofitSource: GameManagerDataRetrofitSource,
) {

    public suspend fun userPlayedGame(result: GameResult) {
        val either = gameManagerDataRetrofitSource.userPlayedGame(result)

        // Failures are only logged, not thrown, so callers never learn whether reporting
        // succeeded.
        if (either is Either.Error) {
            Timber.e("Error while playing game", either.value.throwable)
        }
    }
}
