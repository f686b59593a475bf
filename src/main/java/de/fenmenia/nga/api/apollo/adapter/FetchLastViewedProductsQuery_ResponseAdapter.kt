/*
 * Converts the JSON response of the last-viewed-products query to and from the
 * FetchLastViewedProductsQuery model, with one nested adapter object per response type. Reading
 * starts at Data, which reads "context"; Context reads "customer"; Customer reads the list
 * "lastViewedProducts"; and each element goes through LastViewedProduct, which hands off to Price,
 * Image and Availability. Each fromJson matches keys against its RESPONSE_NAMES, keeps each value
 * in a nullable local, and then builds the model, sending absent required fields to missingField.
 * Each toJson writes the same keys in RESPONSE_NAMES order.
 */
package de.fenmenia.nga.api.apollo.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.fenmenia.nga.api.apollo.FetchLastViewedProductsQuery
import de.fenmenia.nga.api.apollo.type.ProductAvailabilityHint
import de.fenmenia.nga.api.apollo.type.ProductImageType
import de.fenmenia.nga.api.apollo.type.adapter.ProductAvailabilityHint_ResponseAdapter

/**
 * Every nested adapter writes and reads only the fields inside an object, so the callers here wrap
 * them with obj(), which adds the surrounding object start and end.
 */
object FetchLastViewedProductsQuery_ResponseAdapter {

object Availability : Adapter<FetchLastViewedProductsQuery.Availability> {
   /**
    * The position of each name is the index that selectName returns, so the order must match the
    * when branches in fromJson: 0 is deliverable and 1 is hint.
    */
   public val RESPONSE_NAMES: List<String> = listOf(
      "deliverable",
      "hint"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Availability {
      // Locals stay null until their key is seen, so null here means either that the key was
      // absent or, for hint, that the JSON value was null.
      var deliverable: Boolean? = null
      var hint: ProductAvailabilityHint? = null
      while (true) {
         // The loop keeps reading keys until selectName returns an index that no branch handles,
         // which ends the object. Keys may arrive in any order.
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> deliverable = BooleanAdapter.fromJson(reader, customScalarAdapters)
            1 -> hint =
                  ProductAvailabilityHint_ResponseAdapter.nullable().fromJson(reader,
               customScalarAdapters)
            else -> break
         }
      }
      // deliverable is required, so a response without it reaches missingField instead of building
      // the object. hint is optional and is passed through as null.
      return FetchLastViewedProductsQuery.Availability(
         deliverable = deliverable ?: missingField(reader, "deliverable"),
         hint = hint
      )
   }

   /**
    * Only the field names and values are written here. The braces come from the obj() wrapper that
    * callers use.
    */
   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Availability,
   ) {
      writer.name("deliverable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deliverable)
      writer.name("hint")
      ProductAvailabilityHint_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.hint)
   }

}

object Context : Adapter<FetchLastViewedProductsQuery.Context> {
   public val RESPONSE_NAMES: List<String> = listOf(
      "customer"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Context {
      var customer: FetchLastViewedProductsQuery.Customer? = null
      // With a single name, the loop runs only while the next key is "customer". If the key
      // repeats, the later value replaces the earlier one.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
         // A customer of JSON null is accepted and gives a Context whose customer is null.
         customer = FetchLastViewedProductsQuery_ResponseAdapter.Customer.obj().nullable().fromJson(reader, customScalarAdapters)
}
      return FetchLastViewedProductsQuery.Context(
         customer = customer
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Context,
   ) {
      writer.name("customer")
      FetchLastViewedProductsQuery_ResponseAdapter.Customer.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
   }

}

object Customer : Adapter<FetchLastViewedProductsQuery.Customer> {
   public val RESPONSE_NAMES: List<String> = listOf(
      "lastViewedProducts"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Customer {
      var lastViewedProducts: List<FetchLastViewedProductsQuery.LastViewedProduct>? = null
      // With nullable() on the outside of list(), the whole list may be null. Each element,
      // however, must be a LastViewedProduct object.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
         lastViewedProducts = FetchLastViewedProductsQuery_ResponseAdapter.LastViewedProduct.obj().list().nullable().fromJson(reader, customScalarAdapters)
}
      return FetchLastViewedProductsQuery.Customer(
         lastViewedProducts = lastViewedProducts
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Customer,
   ) {
      writer.name("lastViewedProducts")
      FetchLastViewedProductsQuery_ResponseAdapter.LastViewedProduct.obj().list().nullable().toJson(writer, customScalarAdapters, value.lastViewedProducts)
   }

}

object Data : Adapter<FetchLastViewedProductsQuery.Data> {
   public val RESPONSE_NAMES: List<String> = listOf(
      "context"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Data {
      var context: FetchLastViewedProductsQuery.Context? = null
      // context has no nullable() wrapper, so a Data built from a response without "context" never
      // gets past the missingField check on the return.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
         context = FetchLastViewedProductsQuery_ResponseAdapter.Context.obj().fromJson(reader, customScalarAdapters)
}
      return FetchLastViewedProductsQuery.Data(
         context = context ?: missingField(reader, "context")
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Data,
   ) {
      writer.name("context")
      FetchLastViewedProductsQuery_ResponseAdapter.Context.obj().toJson(writer, customScalarAdapters, value.context)
   }

}

object Image : Adapter<FetchLastViewedProductsQuery.Image> {
   public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url",
      "type"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Image {
      var id: String? = null
      // AnyAdapter keeps whatever JSON value "url" holds as a plain Kotlin value instead of
      // converting it to a typed model.
      var url: kotlin.Any? = null
      var type: ProductImageType? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> url = AnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> {
               // The enum is read straight from the reader without an adapter. The !! makes a JSON
               // null for "type" throw a NullPointerException here.
               val __type = reader.nextString()!!
               // Raw values without a matching entry map to UNKNOWN__
               type = ProductImageType.entries.firstOrNull { it.rawValue == __type } ?:
               ProductImageType.UNKNOWN__
            }
            else -> break
         }
      }
      // All three Image fields are required. For example, an image object holding only id and url
      // reaches missingField for "type".
      return FetchLastViewedProductsQuery.Image(
         id = id ?: missingField(reader, "id"),
         url = url ?: missingField(reader, "url"),
         type = type ?: missingField(reader, "type")
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Image,
   ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      AnyAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("type")
      // The raw string that produced UNKNOWN__ is not kept, so writing such an Image back emits
      // UNKNOWN__'s own rawValue rather than the string that came in.
      writer.value(value.type.rawValue)
   }

}

object LastViewedProduct : Adapter<FetchLastViewedProductsQuery.LastViewedProduct> {
   /**
    * The six names map to the when branches 0 to 5 in fromJson below, so adding a field means
    * adding both a name and a branch at the matching index.
    */
   public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "path",
      "price",
      "images",
      "availability"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.LastViewedProduct {
      var id: String? = null
      var name: String? = null
      var path: String? = null
      var price: FetchLastViewedProductsQuery.Price? = null
      var images: List<FetchLastViewedProductsQuery.Image>? = null
      var availability: FetchLastViewedProductsQuery.Availability? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> path = StringAdapter.fromJson(reader, customScalarAdapters)
            // price is the only optional field of a product. An absent key and a JSON null both
            // leave it null.
            3 -> price = FetchLastViewedProductsQuery_ResponseAdapter.Price.obj().nullable().fromJson(reader, customScalarAdapters)
            // images is a non-null list of non-null Image objects, and an empty JSON array gives
            // an empty list.
            4 -> images = FetchLastViewedProductsQuery_ResponseAdapter.Image.obj().list().fromJson(reader, customScalarAdapters)
            5 -> availability = FetchLastViewedProductsQuery_ResponseAdapter.Availability.obj().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Example: a product object with id, name, path, images and availability but no price is
      // built with price = null. The same object without "images" stops at missingField for
      // "images".
      return FetchLastViewedProductsQuery.LastViewedProduct(
         id = id ?: missingField(reader, "id"),
         name = name ?: missingField(reader, "name"),
         path = path ?: missingField(reader, "path"),
         price = price,
         images = images ?: missingField(reader, "images"),
         availability = availability ?: missingField(reader, "availability")
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.LastViewedProduct,
   ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("path")
      StringAdapter.toJson(writer, customScalarAdapters, value.path)
      writer.name("price")
      // The nullable() wrapper writes JSON null when price is null instead of calling the Price
      // adapter.
      FetchLastViewedProductsQuery_ResponseAdapter.Price.obj().nullable().toJson(writer, customScalarAdapters, value.price)
      writer.name("images")
      FetchLastViewedProductsQuery_ResponseAdapter.Image.obj().list().toJson(writer, customScalarAdapters, value.images)
      writer.name("availability")
      FetchLastViewedProductsQuery_ResponseAdapter.Availability.obj().toJson(writer, customScalarAdapters, value.availability)
   }

}

object Price : Adapter<FetchLastViewedProductsQuery.Price> {
   public val RESPONSE_NAMES: List<String> = listOf(
      "formatted"
   )

   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLastViewedProductsQuery.Price {
      var formatted: String? = null
      // A second "formatted" key overwrites the first value, and an object without the key reaches
      // missingField when Price is built.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
         formatted = StringAdapter.fromJson(reader, customScalarAdapters)
}
      return FetchLastViewedProductsQuery.Price(
         formatted = formatted ?: missingField(reader, "formatted")
      )
   }

   public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchLastViewedProductsQuery.Price,
   ) {
      // formatted is written as a plain string; Price holds no other field to write.
      writer.name("formatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
   }

}

}
