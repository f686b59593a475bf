package com.ralnenix.appkit.l10n

/**
 * Keys of the country selection texts.
 */
object CountrySelectionL10n {
    /**
     * Looked up by AndroidStringResourceResolver as "countrySelection_listTitle_accessibility".
     */
    const val listTitleAccessibility = "countrySelection.listTitle.accessibility"
}

/** The country selection keys of this localisation. */
val OGL10n.countrySelection: CountrySelectionL10n
    get() = CountrySelectionL10n
