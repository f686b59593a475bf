/*
 * Holds the nullable created flag and name from a serialized tracking response. Both default to
 * null, and equality, hashing and the text form all use both fields.
 */
package de.fenmenia.shoppingappkit.base.tracking

import kotlinx.serialization.Serializable

@Serializable
class LandmarkResponseResource (
	val created: Boolean? = null,
	val name: String? = null
) {
	override operator fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is LandmarkResponseResource) {
			return false
		}
		val resource: LandmarkResponseResource = other
		// Two instances are equal only when both nullable fields match, with null matching null.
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
		// The hash is created's hash times 31 plus name's hash, with null counted as 0, so equal
		// objects hash alike and both null gives 0.
		result = (result * 31 + if ((name != null)) {
			name.hashCode()
		} else {
			0
		})
		return result
	}

	override fun toString(): String {
		return (StringBuilder().apply {
			append("LandmarkResponseResource(")
			append("created="); append(created); append(", ")
			append("name="); append(name); append(")")
		}).toString()
	}
}
