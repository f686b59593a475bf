package de.fenmenia.nga.api.apollo

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.base.resilience.toOGKitError
import de.fenmenia.nga.api.apollo.type.Tenant
import com.ralnenix.ogkit.base.tenant.Tenant as AppTenant

/** The GraphQL tenant for this app tenant; a tenant the schema does not know is an error. */
fun AppTenant.toGraphQLTenant(): Either<Tenant> {
    // For example, identifier "de-DE" becomes "DE_DE".
    val tenant = Tenant.safeValueOf(identifier.replace('-', '_').uppercase())
    return if (tenant == Tenant.UNKNOWN__) {
        Either.Error(OGKitError.UnexpectedException(IllegalArgumentException("No GraphQL tenant for $identifier"), 0))
    } else {
        Either.Success(tenant)
    }
}

/** The data of a response without errors; a failed fetch or GraphQL errors become [Either.Error]. */
fun <D : Operation.Data> ApolloResponse<D>.asEither(): Either<D> {
    // A local copy, so the null check below smart-casts it for the Success branch.
    val data = data
    return when {
        // A fetch failure wins over any data or errors.
        exception != null -> exception!!.asEither()
        // Partial data that comes with errors is dropped and reported as an error.
        data == null || hasErrors() ->
            Either.Error(OGKitError.UnexpectedException(IllegalStateException("GraphQL errors: $errors"), 0))
        else -> Either.Success(data)
    }
}

/** This failure as [Either.Error]. */
fun Throwable.asEither(): Either<Nothing> = Either.Error(toOGKitError())
