/*
 * Serializable customer profile; each field defaults to null, so missing keys still decode.
 */
package de.fenmenia.nga.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerLoginResource(
    val customerId: String? = null,
    val email: String? = null,
    val emailHash: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
