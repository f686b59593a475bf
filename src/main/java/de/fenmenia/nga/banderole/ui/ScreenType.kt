package de.fenmenia.nga.banderole.ui

/**
 * The app screen a [Banderole] is shown on.
 */
enum class ScreenType {
    INBOX,
    HOME,
    PDP,
}
