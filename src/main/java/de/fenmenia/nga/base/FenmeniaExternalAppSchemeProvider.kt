package de.fenmenia.nga.base

/**
 * The custom schemes of the app's own links; such links are opened as the web page of their path.
 */
class FenmeniaExternalAppSchemeProvider {
    /**
     * The entries include "://", so they match as prefixes of a whole url string.
     */
    val appScheme: List<String> = listOf("fenmenia://")
}
