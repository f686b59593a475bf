/*
 * Wraps an untyped value so that equality, hashing and text all defer to the content;
 * serialization goes through OptionalSerializer.
 */
package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.Serializable

/**
 * Marks a value of type [T] as an optional value.
 */
@Deprecated("")
@Serializable(with = OptionalSerializer::class)
class LossyOptional<T>(val content: Any?) {

    override fun equals(other: Any?): Boolean {
        if (other is LossyOptional<*>) {
            return content == other.content
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Null content hashes to 0, matching equals, where two null contents are equal.
        return if (content == null) {
            0
        } else {
            content.hashCode()
        }
    }

    override fun toString(): String {
        return content.toString()
    }
}
