/*
 * Builds an Apollo GraphQL client at each emitted endpoint's /graphql path, with authorization,
 * platform, session and cache-control interceptors. Clients are shared in the given scope,
 * starting at the first request and replaying the newest, and getApolloClient calls
 * ensureSessionIsActive before returning one.
 */
package de.fenmenia.nga.api

import android.content.Context

import com.apollographql.apollo.ApolloClient

import com.ralnenix.ogkit.network.SessionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class ApolloClientProider(
    private val sessionRepository: SessionRepository,
    flow: Flow<String>,
    private val context: Context,
    scope: CoroutineScope,
) {

    private val version by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    // A new client is built for every endpoint emitted; the latest one is replayed to callers.
    private val apolloClient =
        flow.map { endpoint ->
            ApolloClient.Builder()
                .serverUrl("$endpoint/graphql")
                .addHttpInterceptor(AuthorizationInterceptor(sessionRepository))
                .addHttpInterceptor(PlatformInterceptor(version))
                .addHttpInterceptor(SessionInterceptor())
                .addHttpInterceptor(
                    CacheControlInterceptor {
                        // Reads max-age from a header named exactly cache-control: "public,
                        // max-age=300, private" gives 300, while a missing header or a non-numeric
                        // value gives null.
                        it.headers.find { header ->
                            header.name == "cache-control"
                        }?.value?.substringAfter("max-age=")?.substringBefore(',')?.toIntOrNull()
                    },
                )
                .build()
        }.shareIn(scope, SharingStarted.Lazily, 1)

    suspend fun getApolloClient(): ApolloClient {
        sessionRepository.ensureSessionIsActive()
        // Suspends until the first endpoint is emitted, then returns the replayed newest client.
        return apolloClient.first()
    }
}
