package de.fenmenia.nga.assortment

import kotlinx.serialization.Serializable

/**
 * How a category's url is meant: a path on the shop's web site, or a complete (in-app) url.
 */
@Serializable
enum class UrlType {
    /**
     * Serialized by name, so renaming an entry breaks stored values.
     */
    PATH,
    INTERNAL,
}
