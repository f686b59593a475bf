/*
 * Defines a paged GraphQL query that fetches one tenant's video feed, with the products, prices
 * and images linked to each video. The Apollo runtime calls document, name and id to send the
 * operation, serializeVariables to write its variables, and adapter to parse the response into the
 * nested Data classes. Page size is fixed by LIMIT, so callers page only by changing skip.
 */
package de.fenmenia.nga.api.apollo

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.fenmenia.nga.api.apollo.adapter.FetchHackathonVideosQuery_ResponseAdapter
import de.fenmenia.nga.api.apollo.type.Tenant

class FetchHackathonVideosQuery(
  public val tenant: Tenant,
  public val skip: Int,
) : Query<FetchHackathonVideosQuery.Data> {
  public override fun document(): String =
      OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * Writes the three variables that the operation text declares, and limit always comes from
   * LIMIT. For example, skip = 4 requests items 5 and 6. withDefaultValues is not read.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("tenant")
    writer.value(tenant.rawValue)
    writer.name("skip")
    IntAdapter.toJson(writer, customScalarAdapters, skip)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, LIMIT)
  }

  public override fun adapter(): Adapter<Data> = FetchHackathonVideosQuery_ResponseAdapter.Data.obj()

  // No normalized cache is used, so the root field carries no selections.
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Compares only tenant and skip. LIMIT is constant, so two queries with the same tenant and skip
   * are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FetchHackathonVideosQuery) return false

    if (tenant != other.tenant) return false
    if (skip != other.skip) return false

    return true
  }

  /**
   * Also mixes in LIMIT, but because it is constant, queries that are equal still hash alike.
   */
  public override fun hashCode(): Int {
    var result = tenant.hashCode()
    result = 31 * result + (skip.hashCode())
    result = 31 * result + (LIMIT.hashCode())
    return result
  }

  public override fun toString(): String =
      "FetchHackathonVideosQuery(tenant=$tenant, skip=$skip, limit=$LIMIT)"

  public data class Data(
    public val context: Context,
  ) : Query.Data

  public data class Context(
    public val videoFeed: VideoFeed,
  )

  public data class VideoFeed(
    public val items: List<Item>,
  )

  public data class Item(
    public val name: String,
    public val url: String,
    public val products: List<Product>,
  )

  /**
   * price may be null. The response adapter decides how absent values map onto these fields.
   */
  public data class Product(
    public val id: String,
    public val name: String,
    public val path: String,
    public val price: Price?,
    public val images: List<Image>,
  )

  public data class Price(
    public val formatted: String,
  )

  /**
   * url is typed Any, so callers must check its runtime type before treating it as text.
   */
  public data class Image(
    public val url: Any,
  )

  public companion object {
    /**
     * Returned unchanged by id().
     */
    public const val OPERATION_ID: String =
        "8582b95f1e04e79e1694a8699d8ca7c3f23683caeb96b6d38f693c9a2bdc41d2"

    public const val LIMIT: Int = 2

    public val OPERATION_DOCUMENT: String =
        "query FetchHackathonVideos(${'$'}tenant: Tenant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { context(tenant: ${'$'}tenant) { videoFeed { items(input: { limit: ${'$'}limit skip: ${'$'}skip } ) { name url products { id name path price { formatted } images { url } } } } } }"

    public val OPERATION_NAME: String = "FetchHackathonVideos"
  }
}
