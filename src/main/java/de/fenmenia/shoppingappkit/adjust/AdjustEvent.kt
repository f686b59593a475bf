/*
 * Extends the Adjust SDK event so partner parameters, revenue and order id also land in local
 * maps, keeping a readable copy beside what the SDK receives.
 */
package de.fenmenia.shoppingappkit.adjust

class AdjustEvent(eventToken: String) : com.adjust.sdk.AdjustEvent(eventToken) {

    val _additionalTrackingInfo: LinkedHashMap<String, String?> =
        LinkedHashMap<String, String?>()

    val _partnerParameters: LinkedHashMap<String, String> =
        LinkedHashMap<String, String>()

    override fun addPartnerParameter(key: String, value: String) {
        super.addPartnerParameter(key, value)
        _partnerParameters[key] = value
    }

    override fun setRevenue(amount: Double, currency: String) {
        super.setRevenue(amount, currency)
        // Amount and currency are joined by a space, so 9.99 and EUR give "9.99 EUR".
        val revenueValue = "$amount $currency"
        _additionalTrackingInfo[this::setRevenue.name] = revenueValue
    }

    fun setTransactionId(transactionId: String?) {
        super.setOrderId(transactionId)
        // The key is the name "setOrderId", not "setTransactionId", because it comes from the
        // setOrderId reference.
        _additionalTrackingInfo[this::setOrderId.name] = transactionId
    }

}
