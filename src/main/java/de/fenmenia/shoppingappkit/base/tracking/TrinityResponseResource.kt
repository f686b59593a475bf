/*
 * Is the result type writeTrinityEvent decodes the landmark POST reply into, holding its nullable
 * created flag and name. Equality, hashing and the text form all use both fields.
 */
package de.fenmenia.shoppingappkit.base.tracking

import kotlinx.serialization.Serializable

@Serializable
class TrinityResponseResource (
	val created: Boolean? = null,
	val name: String? = null
) {
	override operator fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is TrinityResponseResource) {
			return false
		}
		val resource: TrinityResponseResource = other
		if ((created != resource.created)) {
			return false
		}
		if ((name != resource.name)) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result: Int
		result = ((if (created != null) {
			(created).hashCode()
		} else {
			0
		}))
		// The hash is created's hash times 31 plus name's hash, with null counted as 0, matching
		// equals.
		result = (result * 31 + if ((name != null)) {
			name.hashCode()
		} else {
			0
		})
		return result
	}

	override fun toString(): String {
		return (StringBuilder().apply {
			append("TrinityResponseResource(")
			append("created="); append(created); append(", ")
			// Null fields print as the text null, for example
			// TrinityResponseResource(created=null, name=null).
			append("name="); append(name); append(")")
		}).toString()
	}
}
