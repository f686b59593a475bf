/*
 * Retrofit endpoints on one game-manager path: the GET asks by game id whether the user may play,
 * and the POST reports a played game's result.
 */
package de.fenmenia.nga.engagementAPI

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GameManagerApi {

    @Headers("API-Version: 1.0")
    @GET("engagement/game-manager")
    suspend fun isUserAllowedToPlayGame(@Query("gameId") gameId: String): Boolean

    @Headers("API-Version: 1.0")
    @POST("engagement/game-manager")
    suspend fun userPlayedGame(@Body gameResult: GameResult)
}
