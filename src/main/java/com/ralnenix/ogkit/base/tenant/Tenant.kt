/*
 * Two tenants are equal, and hash alike, by identifier alone, even when their config or locales
 * differ. locale throws NoSuchElementException when locales is empty.
 */
package com.ralnenix.ogkit.base.tenant

import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import java.util.Locale

data class Tenant(
    val identifier: String,
    val displayName: String,
    val locales: ArrayList<Locale>,
    val config: ArrayList<PartialConfiguration>,
    val isDefault: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tenant) return false

        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    /** The tenant's main locale, the first of its supported locales. */
    val locale: Locale
        get() = locales.first()
}
