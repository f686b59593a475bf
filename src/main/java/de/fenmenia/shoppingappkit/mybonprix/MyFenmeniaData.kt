/*
 * Plain data model holding two flags and an optional last order, which nests delivery groups that
 * pair delivery infos with order items.
 */
package de.fenmenia.shoppingappkit.mybonprix

import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaResponseDTO.DeliveryStatus
import kotlinx.datetime.LocalDate

data class MyFenmeniaData(
    val askForNewsletterPermission: Boolean,
    val useSpecialGreeting: Boolean,
    val lastOrder: Order?
) {
    data class Order(
        val formattedPrice: String,
        val date: LocalDate,
        val deliveryGroups: ArrayList<DeliveryGroup>
    )

    data class DeliveryGroup(
        val deliveryInfos: ArrayList<DeliveryInfo>,
        val items: ArrayList<OrderItem>
    )

    data class DeliveryInfo(
        val deliveryDate: LocalDate,
        val deliveryStatus: DeliveryStatus,
        val url: String
    )

    data class OrderItem(
        val imageUrl: String,
        val itemName: String,
        val url: String
    )

}
