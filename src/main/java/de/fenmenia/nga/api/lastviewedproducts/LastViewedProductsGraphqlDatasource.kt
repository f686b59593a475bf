/*
 * Loads the customer's last viewed products with a GraphQL query and turns them into
 * LastViewedProduct values wrapped in Either. The call runs on the IO dispatcher and resolves the
 * GraphQL tenant first. It then sends the WebView cookie stored for the current web base URL as a
 * header and executes the query. Errors thrown while building or running the request become error
 * results instead of propagating.
 */
package de.fenmenia.nga.api.lastviewedproducts

import android.webkit.CookieManager

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.EitherScope.Companion.bind
import com.ralnenix.ogkit.base.resilience.either
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl

import de.fenmenia.nga.api.ApolloClientProider
import de.fenmenia.nga.api.apollo.FetchLastViewedProductsQuery
import de.fenmenia.nga.api.apollo.asEither
import de.fenmenia.nga.api.apollo.toGraphQLTenant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class LastViewedProductsGraphqlDatasource(
    private val apolloClientProider: ApolloClientProider,
    private val baseUrl: Flow<BaseUrlFeatureConfiguration>,
    private val tenantRepository: TenantRepositoryImpl,
) {
    suspend fun getLastViewedProducts(): Either<List<LastViewedProduct>> = withContext(Dispatchers.IO) {
        either {
            // Any failure while building or executing the request becomes an error result
            val response: Either<FetchLastViewedProductsQuery.Data> = try {
                val apolloClient = apolloClientProider.getApolloClient()

                // A tenant that can't be converted ends the call with an error result instead of
                // sending a query.
                val graphqlTenant = tenantRepository
                    .tenant
                    .toGraphQLTenant()
                    .bind()

                // Only the first emitted base URL configuration is read; a missing cookie is sent
                // as an empty header value.
                apolloClient
                    .query(FetchLastViewedProductsQuery(graphqlTenant))
                    .addHttpHeader("Fenmenia-Legacy-Cookie", CookieManager.getInstance().getCookie(baseUrl.first().web).orEmpty())
                    .execute()
                    .asEither()
            } catch (e: Throwable) {
                e.asEither()
            }

            // A null customer or product list gives an empty success list, while an error is
            // passed on unchanged by bind.
            when (response) {
                is Either.Success -> Either.Success(
                    response.value
                        .context.customer?.lastViewedProducts?.map {
                            // The image URL is kept only if it is a String, otherwise null. The
                            // last argument is always false here;
                            // LastViewedProductsGraphqlRepository sets the wishlist flag
                            // afterwards.
                            LastViewedProduct(
                                it.id.toLong(),
                                it.name,
                                it.path,
                                it.price?.formatted,
                                it.images.firstOrNull()?.url as? String,
                                it.availability.deliverable,
                                false,
                            )
                        }.orEmpty()
                )
                is Either.Error -> Either.Error(response.value)
            }.bind()
        }
    }
}
