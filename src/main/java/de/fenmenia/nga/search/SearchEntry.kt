package de.fenmenia.nga.search

import kotlinx.serialization.Serializable

/**
 * Single search entry together with the locale it belongs to.
 */
@Serializable
data class SearchEntry(val text: String, val localeString: String)
