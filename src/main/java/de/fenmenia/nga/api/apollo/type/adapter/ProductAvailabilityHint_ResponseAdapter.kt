/*
 * Converts the ProductAvailabilityHint enum to and from its JSON string form: reading matches the
 * string against each entry's rawValue, and writing emits that rawValue.
 */
package de.fenmenia.nga.api.apollo.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import de.fenmenia.nga.api.apollo.type.ProductAvailabilityHint

public object ProductAvailabilityHint_ResponseAdapter : Adapter<ProductAvailabilityHint> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductAvailabilityHint {
    val hint = reader.nextString()!!
        // A string that matches no entry yields UNKNOWN__ rather than an error, so hints the enum
        // does not list still parse.
        return ProductAvailabilityHint.entries.firstOrNull { it.rawValue == hint } ?:
            ProductAvailabilityHint.UNKNOWN__

  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductAvailabilityHint,
  ) {
    writer.value(value.rawValue)
  }
}
