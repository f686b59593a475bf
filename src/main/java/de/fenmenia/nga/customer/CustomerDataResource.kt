package de.fenmenia.nga.customer

import kotlinx.serialization.Serializable

/**
 * Customer Data Resource
 */
@Serializable
data class CustomerDataResource(
    val customerLoginResource: CustomerLoginResource? = null
)
