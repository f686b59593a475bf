/*
 * Describes a serializable response holding two flags and an optional last order, nested as
 * delivery groups that each carry delivery infos and items. toData copies it field by field into
 * MyFenmeniaData, and a null lastOrder stays null.
 */
package de.fenmenia.shoppingappkit.mybonprix

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Properties decode by name; lastOrder accepts null, but the flags have no defaults, so they must
 * be present.
 */
@Serializable
data class MyFenmeniaResponseDTO(
    val askForNewsletterPermission: Boolean,
    val useSpecialGreeting: Boolean,
    val lastOrder: Order?
) {
    @Serializable
    data class Order(val formattedPrice: String, val date: LocalDate, val deliveryGroups: List<DeliveryGroup>)
    @Serializable
    data class DeliveryGroup(val deliveryInfos: List<DeliveryInfo>, val items: List<OrderItem>)
    /**
     * kotlinx-datetime decodes deliveryDate from an ISO-8601 date string.
     */
    @Serializable
    data class DeliveryInfo(val deliveryDate: LocalDate, val deliveryStatus: DeliveryStatus, val url: String)
    @Serializable
    data class OrderItem(val imageUrl: String, val itemName: String, val url: String)
    /**
     * Decodes by constant name, so an unlisted status string makes decoding fail rather than
     * falling back to OTHER.
     */
    @Serializable
    enum class DeliveryStatus {
        READY_FOR_PICKUP,
        DELIVERED,
        LOST,
        ON_THE_WAY,
        ORDER_IS_PREPARED,
        OTHER,
        ORDER_PLACED,
        PARTIALLY_DELIVERED
    }
}

/**
 * Maps the response to the app's data, keeping every field as it came.
 */
fun MyFenmeniaResponseDTO.toData(): MyFenmeniaData = MyFenmeniaData(
    askForNewsletterPermission = askForNewsletterPermission,
    useSpecialGreeting = useSpecialGreeting,
    lastOrder = lastOrder?.let { order ->
        MyFenmeniaData.Order(
            formattedPrice = order.formattedPrice,
            date = order.date,
            deliveryGroups = order.deliveryGroups.mapTo(ArrayList()) { group ->
                MyFenmeniaData.DeliveryGroup(
                    deliveryInfos = group.deliveryInfos.mapTo(ArrayList()) {
                        // Arguments are positional, so their order must match the target
                        // constructor; the status value is passed on unchanged.
                        MyFenmeniaData.DeliveryInfo(it.deliveryDate, it.deliveryStatus, it.url)
                    },
                    items = group.items.mapTo(ArrayList()) {
                        // Positional arguments again: image URL, name, then link.
                        MyFenmeniaData.OrderItem(it.imageUrl, it.itemName, it.url)
                    },
                )
            },
        )
    },
)
