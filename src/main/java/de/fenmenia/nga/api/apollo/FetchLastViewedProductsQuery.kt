/*
 * Defines a GraphQL query that asks, for one tenant, for the current customer's last viewed
 * products with their name, path, formatted price, images and availability. Its only variable is
 * the tenant, and the response adapter reads the reply into the nested Data, Context, Customer and
 * LastViewedProduct classes.
 */
package de.fenmenia.nga.api.apollo

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.fenmenia.nga.api.apollo.adapter.FetchLastViewedProductsQuery_ResponseAdapter
import de.fenmenia.nga.api.apollo.type.ProductAvailabilityHint
import de.fenmenia.nga.api.apollo.type.ProductImageType
import de.fenmenia.nga.api.apollo.type.Tenant

data class FetchLastViewedProductsQuery(
	val tenant: Tenant
) : Query<FetchLastViewedProductsQuery.Data> {

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean
	) {
		writer.name("tenant")
		// The tenant is written as its rawValue string to match the non-null Tenant variable in
		// the query text. The withDefaultValues flag is not read.
		writer.value(tenant.rawValue)
	}

	override fun adapter(): Adapter<Data> = FetchLastViewedProductsQuery_ResponseAdapter.Data.obj()

	// No normalized cache is used, so the root field carries no selections.
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

	companion object {
		const val OPERATION_ID: String =
			"8665a479fd419f57d9847e0661bd279ae2b436a67485e47642158467c29a484d"
		const val OPERATION_NAME: String = "FetchLastViewedProducts"

		// The ${'$'} form puts a literal dollar sign in the text, since a bare $ would start a
		// Kotlin string template.
		const val OPERATION_DOCUMENT: String = "query FetchLastViewedProducts(${'$'}tenant: Tenant!) { context(tenant: ${'$'}tenant) { customer { lastViewedProducts { id name path price { formatted } images { id url type } availability { deliverable hint } } } } }"
	}

	data class Data(
		val context: Context
	) : Query.Data

	data class Availability(
		val deliverable: Boolean,
		val hint: ProductAvailabilityHint?
	)

	data class Context(
		val customer: Customer?
	)

	/**
	 * Both customer and this list are nullable, so callers must handle either one being absent.
	 */
	data class Customer(
		val lastViewedProducts: List<LastViewedProduct>?
	)

	data class Image(
		val id: String,
		val url: Any,
		val type: ProductImageType
	)

	/**
	 * Price may be null, while images and availability are always present.
	 */
	data class LastViewedProduct(
		val id: String,
		val name: String,
		val path: String,
		val price: Price?,
		val images: List<Image>,
		val availability: Availability
	)

	data class Price(
		val formatted: String
	)
}
