/*
 * Banner wording returned by the privacy/bannertext endpoint; no field has a default, so each must
 * be present when decoding.
 */
package de.fenmenia.nga.consent

import kotlinx.serialization.Serializable

@Serializable
data class ConsentBannerText(
    val headline: String,
    val text: String,
    val buttonAccept: String,
    val buttonDecline: String,
    val buttonSettings: String,
)
