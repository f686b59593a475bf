package com.ralnenix.ogkit.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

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

/**
 * The catalog scope of the surrounding screen; static, so providing a new scope recomposes the
 * whole subtree.
 */
val LocalCatalogScope = staticCompositionLocalOf<CatalogScope> { error("CompositionLocal CatalogScope not present") }
