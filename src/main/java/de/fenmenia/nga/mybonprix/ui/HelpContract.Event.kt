package de.fenmenia.nga.mybonprix.ui

/**
 * Sealed, so a `when` over events can be exhaustive without an else branch.
 */
sealed interface Event
