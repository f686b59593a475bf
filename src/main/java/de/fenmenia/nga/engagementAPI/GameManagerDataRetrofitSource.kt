/*
 * Turns the two game-manager calls into Either results and resolves the API through the session
 * repository on every call.
 */
package de.fenmenia.nga.engagementAPI

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class GameManagerDataRetrofitSource(
    val sessionRepository: SessionRepository
) {

    /**
     * Unwraps the GameId to its raw string for the query parameter; a success carries the server's
     * Boolean permission.
     */
    suspend fun isUserAllowedToPlayGame(gameId: GameId) =
        try {
            Either.Success(
                sessionRepository.getApi(GameManagerApi::class.java)
                    .isUserAllowedToPlayGame(gameId.value)
            )
        } catch (throwable: Throwable) {
            Either.Error(throwable.toOGKitError())
        }

    /**
     * A success wraps Unit because the POST declares no response body, so only an Error carries
     * information.
     */
    suspend fun userPlayedGame(result: GameResult) =
        try {
            Either.Success(
                sessionRepository.getApi(GameManagerApi::class.java)
                    .userPlayedGame(result)
            )
        } catch (throwable: Throwable) {
            Either.Error(throwable.toOGKitError())
        }
}
