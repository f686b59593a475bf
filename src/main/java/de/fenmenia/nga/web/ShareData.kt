/*
 * Builds the text shared for a product: its URL with the tracking query parameters appended,
 * preceded by text and title when both are present.
 */
package de.fenmenia.nga.web

import android.net.Uri
import com.ralnenix.ogkit.navigation.getSafeQueryParameter
import kotlinx.serialization.Serializable

@Serializable
data class ShareData(
    val productUrl: String?,
    val trackingParameters: String?,
    val productImage: String?,
    val productTitle: String?,
    val productDescription: String?,
    val text: String?
) {
    val sharingString: String?
        get() {
            if (productUrl == null) {
                return null
            }
            val url = Uri.parse(productUrl).buildUpon()
            // A missing leading "?" is added so Uri.parse reads the string as a query, e.g.
            // "a=1&b=2" becomes "?a=1&b=2" and names a and b are appended; null or empty adds
            // nothing.
            trackingParameters?.takeIf { it.isNotEmpty() }
                ?.let { it.takeIf { !it.startsWith("?") }?.let { "?$it" } ?: it }.orEmpty().let {
                    Uri.parse(it).run {
                        queryParameterNames.forEach {
                            url.appendQueryParameter(it, getSafeQueryParameter(it))
                        }
                    }
                }
            val urlToShare = url.build()
            val text = text
            val title = productTitle
            // A blank text or title yields the URL alone.
            return if (!text.isNullOrBlank() && !title.isNullOrBlank()) {
                "$text $title\n\n$urlToShare"
            } else {
                "$urlToShare"
            }
        }
}
