package de.fenmenia.nga.mybonprix.ui.components

/**
 * The screens a legal-notes entry opens, as LegalNotesSectionLambda0 hands them to its click handler.
 */
object ScreenId {
    /**
     * Each value must stay distinct, or legalNotesEvent would send the first matching event for
     * both ids.
     */
    const val FEATUREBIBLE_SCREEN_GTC = 0
    const val FEATUREBIBLE_SCREEN_DATA_PRIVACY = 1
    const val FEATUREBIBLE_SCREEN_IMPRINT = 2
    const val FEATUREBIBLE_SCREEN_WITHDRAWAL = 3
    const val FEATUREBIBLE_SCREEN_PRIVACY_CENTER = 4
    const val MY_FENMENIA_OPEN_SOURCE_LICENSES_SCREEN = 5
}
