package com.ralnenix.ogkit.ui.resilience

/**
 * Describes a composable for the UI catalog: what it shows and what its parameters mean.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class CatalogApi(
    val description: String,
    val parameters: String = "",
)
