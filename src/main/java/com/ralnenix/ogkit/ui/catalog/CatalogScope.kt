package com.ralnenix.ogkit.ui.catalog

import androidx.compose.runtime.Composable

class CatalogScope(private val catalog: MutableElementCatalog) {
    @Composable
    fun retrieve(ref: ComposableSpec, extra: String? = null) {
        catalog.retrieve(this, ref, extra)
    }

    /**
     * The null entry is dropped by filterNotNull, so this prints only the class name and hash
     * code.
     */
    override fun toString(): String = "${this::class.simpleName}(${arrayOf(
        null,
        hashCode(),
    ).filterNotNull().joinToString(separator = ", ")})"
}
