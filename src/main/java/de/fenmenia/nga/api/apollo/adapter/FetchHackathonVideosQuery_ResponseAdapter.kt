/*
 * Converts the JSON response of FetchHackathonVideosQuery to and from its Kotlin model classes,
 * with one adapter object per nested type: data holds a context, the context holds a videoFeed,
 * the feed holds a list of items, each item holds products, and each product holds an optional
 * price and a list of images. Each fromJson matches incoming field names against its
 * RESPONSE_NAMES and hands nested values to the next adapter through the obj(), list() and
 * nullable() wrappers. Each toJson writes the same fields back in a fixed order. A required field
 * that never appears fails the parse through missingField.
 */
package de.fenmenia.nga.api.apollo.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.fenmenia.nga.api.apollo.FetchHackathonVideosQuery

object FetchHackathonVideosQuery_ResponseAdapter {

    /**
     * Adapter for the top-level response object, whose only field is context.
     */
    object Data : Adapter<FetchHackathonVideosQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Data {
            // Null here means the field has not been seen yet, not that the server sent null; the
            // check at the return turns this into a missing-field error.
            var _context: FetchHackathonVideosQuery.Context? = null
            // selectName yields the position of the next recognised name in RESPONSE_NAMES, and
            // any other result ends the loop. Because of this, field order in the JSON does not
            // matter, and a repeated field simply overwrites the earlier value.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The obj() wrapper reads the surrounding braces of the nested object;
                    // Context.fromJson itself only reads the fields inside them.
                    0 -> _context = Context.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField raises an error instead of returning, so the constructor only ever
            // receives a non-null context.
            return FetchHackathonVideosQuery.Data(
                    context = _context ?: missingField(reader, "context")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Data
        ) {
            // Only the field name and value are written here; the enclosing object braces come
            // from whichever obj() wrapper called this adapter.
            writer.name("context")
            Context.obj().toJson(writer, customScalarAdapters, value.context)
        }

        /**
         * The position of each name must match the branch number in fromJson; reordering this list
         * without changing the when branches would store values in the wrong variables.
         */
        val RESPONSE_NAMES = listOf("context")
    }

    object Context : Adapter<FetchHackathonVideosQuery.Context> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Context {
            var _videoFeed: FetchHackathonVideosQuery.VideoFeed? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Same pattern one level down: videoFeed is required, and its braces are
                    // handled by obj().
                    0 -> _videoFeed = VideoFeed.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return FetchHackathonVideosQuery.Context(
                    videoFeed = _videoFeed ?: missingField(reader, "videoFeed")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Context
        ) {
            writer.name("videoFeed")
            VideoFeed.obj().toJson(writer, customScalarAdapters, value.videoFeed)
        }

        val RESPONSE_NAMES = listOf("videoFeed")
    }

    object VideoFeed : Adapter<FetchHackathonVideosQuery.VideoFeed> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.VideoFeed {
            var _items: List<FetchHackathonVideosQuery.Item>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and decodes each element with Item.obj(). An empty
                    // array gives an empty list, which still counts as present and passes the
                    // missing-field check.
                    0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return FetchHackathonVideosQuery.VideoFeed(
                    items = _items ?: missingField(reader, "items")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.VideoFeed
        ) {
            writer.name("items")
            // Items are written back as a JSON array, one object per element, in list order.
            Item.obj().list().toJson(writer, customScalarAdapters, value.items)
        }

        val RESPONSE_NAMES = listOf("items")
    }

    object Item : Adapter<FetchHackathonVideosQuery.Item> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Item {
            var _name: String? = null
            var _url: String? = null
            var _products: List<FetchHackathonVideosQuery.Product>? = null
            loop@ while (true) {
                // Example: for the name "url", selectName returns 1, so the value lands in _url;
                // "name" maps to 0 and "products" to 2, following RESPONSE_NAMES.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _products = Product.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // All three item fields are required, and the checks run in order, so when several are
            // absent the error names the first missing one, name before url before products.
            return FetchHackathonVideosQuery.Item(
                    name = _name ?: missingField(reader, "name"),
                    url = _url ?: missingField(reader, "url"),
                    products = _products ?: missingField(reader, "products")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Item
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("products")
            Product.obj().list().toJson(writer, customScalarAdapters, value.products)
        }

        val RESPONSE_NAMES = listOf("name", "url", "products")
    }

    object Product : Adapter<FetchHackathonVideosQuery.Product> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Product {
            var _id: String? = null
            var _name: String? = null
            var _path: String? = null
            // Unlike the other product fields, price never goes through missingField, so it may
            // legitimately stay null.
            var _price: FetchHackathonVideosQuery.Price? = null
            var _images: List<FetchHackathonVideosQuery.Image>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _path = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets an explicit JSON null through as null; omitting the field
                    // and sending null therefore give the same result.
                    3 -> _price = Price.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _images = Image.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Every product field except price is required; a missing id, name, path or images
            // list fails the whole response.
            return FetchHackathonVideosQuery.Product(
                    id = _id ?: missingField(reader, "id"),
                    name = _name ?: missingField(reader, "name"),
                    path = _path ?: missingField(reader, "path"),
                    price = _price,
                    images = _images ?: missingField(reader, "images")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Product
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("path")
            StringAdapter.toJson(writer, customScalarAdapters, value.path)
            writer.name("price")
            // A null price is written out as an explicit JSON null rather than being left out, so
            // the field name is always present.
            Price.obj().nullable().toJson(writer, customScalarAdapters, value.price)
            writer.name("images")
            Image.obj().list().toJson(writer, customScalarAdapters, value.images)
        }

        /**
         * Branch numbers 0 to 4 in fromJson refer to these names in this order.
         */
        val RESPONSE_NAMES = listOf("id", "name", "path", "price", "images")
    }

    object Price : Adapter<FetchHackathonVideosQuery.Price> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Price {
            var _formatted: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // formatted is required whenever a Price object is present; an absent price never
            // reaches this adapter at all.
            return FetchHackathonVideosQuery.Price(
                    formatted = _formatted ?: missingField(reader, "formatted")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Price
        ) {
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        val RESPONSE_NAMES = listOf("formatted")
    }

    object Image : Adapter<FetchHackathonVideosQuery.Image> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchHackathonVideosQuery.Image {
            // The url is held as an untyped value because AnyAdapter decodes whatever JSON shape
            // arrives, not only strings.
            var _url: Any? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _url = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An image without a url field fails the parse like the other required fields.
            return FetchHackathonVideosQuery.Image(
                    url = _url ?: missingField(reader, "url")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchHackathonVideosQuery.Image
        ) {
            writer.name("url")
            // AnyAdapter writes the stored value back as generic JSON, in whatever shape it was
            // read.
            AnyAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES = listOf("url")
    }
}
