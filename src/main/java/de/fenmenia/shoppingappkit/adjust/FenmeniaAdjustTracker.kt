/*
 * Builds one Adjust event from a JSON object of event data and sends it. trackEvent first turns
 * every data entry into a partner parameter. It then uses the ordinal of the event type to add
 * type-specific parameters, revenue and transaction id, then content type, customer id and raw
 * price. Finally it logs the event and passes it to Adjust.trackEvent. The only shared state is
 * the companion's Json instance, which encodes the parameter values and renders the debug log.
 */
package de.fenmenia.shoppingappkit.adjust

import com.adjust.sdk.Adjust
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * The class has no instance members, so all work goes through the companion, for example
 * FenmeniaAdjustTracker.trackEvent(...).
 */
internal abstract class FenmeniaAdjustTracker {
    companion object {
        /**
         * Json with default settings; every encodeToString in this class goes through it.
         */
        val json = Json {
        }

        /**
         * The stages run in a fixed order and each adds parameters to the same event. So a key can
         * be added more than once, for example when data itself contains "uid", "categoryId" or
         * "customer_id".
         */
        fun trackEvent(
            eventType: AdjustEventType,
            data: JsonObject,
            countryCode: String,
            strongDeviceId: String,
        ) {
            // The event is keyed only by the type's token; the type's ordinal decides all the
            // extra fields below.
            val event = AdjustEvent(eventType.eventToken)

            // The caller's device id goes first, before any field copied from data.
            event.addPartnerParameter("uid", strongDeviceId)

            // Every data entry is copied unfiltered, including entries that are also handled
            // specially below.
            data.forEach { (key, value) ->
                event.addPartnerParameter(
                    key = key,
                    value = json.encodeToString(value).removeSurrounding("\"")
                )
            }

            // Cases below refer to the ordinals of AdjustEventType.
            when (eventType.ordinal) {
                // Sale events report the total revenue and the order id.
                10, 11 -> {
                    // jsonPrimitive throws IllegalArgumentException if totalRevenue is an object
                    // or array. A missing or non-numeric value just sets no revenue.
                    data["totalRevenue"]?.jsonPrimitive?.content?.toDoubleOrNull()?.let {
                        event.setRevenue(it, countryCode.getCurrency())
                    }
                    // Optional
                    data["orderId"]?.jsonPrimitive?.content.let {
                        // A missing orderId leaves the transaction id unset rather than setting
                        // null.
                        event.setTransactionId(it ?: return@let)
                    }
                }

                else -> {
                    // Fetch all events which are not sales but need to have a static partner_id set.
                    event.addPartnerParameter(
                        key = "bp_partner_id",
                        value = "de.fenmenia"
                    )

                    // Fetch events having itemNumbers.
                    when (eventType.ordinal) {
                        // Collects the itemNumber of each entry in products; products without one
                        // are skipped.
                        0 -> {
                            // Each item number is rebuilt from its content as a string primitive,
                            // so a numeric 123 is encoded as "123".
                            val itemNumbers = mutableListOf<JsonPrimitive>()

                            data["products"]
                                ?.jsonArray
                                ?.forEach { product ->
                                    product.jsonObject["itemNumber"]
                                        ?.jsonPrimitive
                                        ?.content
                                        ?.let {
                                            itemNumbers.add(JsonPrimitive(it))
                                        }
                                }
                            val jsonItemnumbers = JsonArray(itemNumbers)
                            // The parameter is added only when at least one item number was found.
                            // For example, ["A1","B2"] is sent URL-encoded as
                            // %5B%22A1%22%2C%22B2%22%5D.
                            if (jsonItemnumbers.isNotEmpty()) {
                                event.addPartnerParameter(
                                    key = "bp_itemNumbers",
                                    value = URLEncoder.encode(json.encodeToString(jsonItemnumbers), "utf-8")
                                )
                            }
                        }
                        1 -> {
                            // ifEmpty turns an empty item number into null, so nothing is added
                            // for "".
                            data["product"]
                                ?.jsonObject
                                ?.get("itemNumber")
                                ?.jsonPrimitive
                                ?.content
                                ?.ifEmpty { null }
                                ?.let { itemNumber ->
                                    event.addPartnerParameter("bp_itemNumber", itemNumber)
                                    // The same item number is sent both as bp_itemNumber and as
                                    // categoryId.
                                    event.addPartnerParameter("categoryId", itemNumber)
                                }
                        }
                        2, 7, 8 -> {
                            val productList =
                                when (eventType) {
                                    // Only ViewCart reads its list from "items"; the other types
                                    // in this branch read "products".
                                    AdjustEventType.ViewCart -> data["items"]
                                    else -> data["products"]
                                }
                                    ?.jsonArray

                            // If the list is missing, none of the cart, product, revenue or
                            // transaction parameters below are added.
                            productList?.let { products ->
                                // Forward cartContent to adjust event always
                                event.addPartnerParameter(
                                    key = "bp_cartContent",
                                    value = URLEncoder.encode(json.encodeToString(products), "utf-8"),
                                )

                                // ViewCart sends only the encoded cart content and stops here.
                                if (eventType == AdjustEventType.ViewCart) {
                                    return@let
                                }

                                // The three lists fill independently, so a product missing one
                                // field shifts later entries. Index i in prices may then pair with
                                // another product's quantity.
                                val quantities = mutableListOf<Int>()
                                val itemNumbers = mutableListOf<String>()
                                val prices = mutableListOf<Float>()
                                products.forEach { product ->
                                    product.jsonObject["quantity"]?.jsonPrimitive?.int?.let {
                                        quantities.add(it)
                                    }
                                    product.jsonObject["itemNumber"]?.jsonPrimitive?.content?.let {
                                        itemNumbers.add(it)
                                    }
                                    product.jsonObject["price"]?.jsonPrimitive?.content?.let {
                                        // Decimal commas are accepted: "9,99" becomes 9.99f.
                                        // Prices that still fail to parse are dropped.
                                        it.replace(',', '.').toFloatOrNull()?.let { price ->
                                            prices.add(price)
                                        }
                                    }
                                }
                                event.addPartnerParameter(
                                    key = "bp_productQuantity",
                                    value = json.encodeToString(quantities)
                                )
                                event.addPartnerParameter(
                                    key = "bp_productID",
                                    value = json.encodeToString(itemNumbers)
                                )
                                event.addPartnerParameter(
                                    key = "bp_productPrice",
                                    value = json.encodeToString(prices)
                                )
                                data["currency"]
                                    ?.jsonPrimitive
                                    ?.contentOrNull
                                    ?.let {
                                        event.addPartnerParameter("bp_currency", it)
                                    }
                                // Every type in this branch except NewCustomerTransaction gets a
                                // transaction id and a revenue.
                                if (eventType != AdjustEventType.NewCustomerTransaction) {
                                    data["transactionId"]
                                        ?.jsonPrimitive
                                        ?.contentOrNull
                                        ?.let {
                                            event.setTransactionId(it)
                                        }
                                    // Each price is weighted with the quantity at the same index, 1 if missing.
                                    event.setRevenue(
                                        amount = prices
                                            .mapIndexed { idx, price ->
                                                price * (quantities.getOrNull(idx) ?: 1)
                                            }
                                            .sum()
                                            .toDouble(),
                                        currency = countryCode.getCurrency(),
                                    )
                                }
                                // The transaction id goes out as a partner parameter whether or
                                // not it was also set on the event above.
                                data["transactionId"]
                                    ?.jsonPrimitive
                                    ?.contentOrNull
                                    ?.let {
                                        event.addPartnerParameter(
                                            key = "transaction_id",
                                            value = it
                                        )
                                    }
                            }
                        }
                        3, 4, 5, 6 -> {
                            data["price"]
                                ?.jsonPrimitive
                                ?.content
                                ?.let {
                                    // A price of "12,50" is sent as 12.5. The currency is added
                                    // only when a price field is present.
                                    event.addPartnerParameter(
                                        "bp_priceFloat",
                                        it.replace(',', '.').toFloatOrNull().toString()
                                    )
                                    event.addPartnerParameter(
                                        "bp_currency",
                                        countryCode.getCurrency()
                                    )
                                }
                            data["itemNumber"]
                                ?.jsonPrimitive
                                ?.contentOrNull
                                .let {
                                    // A missing or JSON-null itemNumber skips all three
                                    // parameters.
                                    it ?: return@let
                                    // One item number fills three keys.
                                    event.addPartnerParameter("categoryId", it)
                                    event.addPartnerParameter("bp_itemNumber", it)
                                    event.addPartnerParameter("bp_productID", it)
                                }
                        }
                        else -> {}
                    }
                }
            }

            // Fetch events with dynamicKeys
            when (eventType.ordinal) {
                // bp_content_type is decided by ordinal alone, independent of the branches above.
                1, 3, 5, 7, 8 -> {
                    event.addPartnerParameter(
                        key = "bp_content_type",
                        value = "product"
                    )
                }
                0 -> {
                    event.addPartnerParameter(
                        key = "bp_content_type",
                        value = "listing"
                    )
                }
                else -> {}
            }

            // Forward customerId only on selected events.
            when (eventType.ordinal) {
                // customer_id comes from data's own "uid", not from strongDeviceId.
                0, 2, 7, 8 -> {
                    data["uid"]
                        ?.jsonPrimitive
                        ?.contentOrNull?.let { customerId ->
                            event.addPartnerParameter(
                                key = "customer_id",
                                value = customerId
                            )
                        }
                }
                else -> {}
            }

            // Fetch events with bp_productPrice key
            when (eventType.ordinal) {
                3, 4, 5, 6 -> {
                    // This is the price text exactly as given, so "12,50" keeps its comma here
                    // while bp_priceFloat carries 12.5.
                    data["price"]
                        ?.jsonPrimitive
                        ?.contentOrNull
                        ?.let { priceStr ->
                            event.addPartnerParameter(
                                key = "bp_productPrice",
                                value = priceStr
                            )
                        }
                }
                else -> {}
            }

            // Logging happens before Adjust.trackEvent, so the log shows the event as it is sent.
            log(
                event = event,
                eventType = eventType
            )
            Adjust.trackEvent(event)
        }

        /**
         * Builds one debug line with the event type name, its token and the event's parameters as
         * JSON.
         */
        fun log(event: AdjustEvent, eventType: AdjustEventType) {
            var message =
                "EventType ${eventType.name}(${event.eventToken}) tracked with the following partner parameters: "
            message += json.encodeToString(
                event._partnerParameters.filterKeys {
                    it is String
                }.filterValues {
                    it is String
                }.toMap()
            )
            // Additional tracking info is appended only when it is non-empty.
            if (event._additionalTrackingInfo.isNotEmpty()) {
                message += " and additional data: ${
                    json.encodeToString(
                        event._additionalTrackingInfo
                    )
                }"
            }
            // Timber.d writes only through the Timber trees the app has planted.
            Timber.d(message)
        }
    }
}
