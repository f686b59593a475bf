package de.fenmenia.nga.mybonprix.ui

/** Open the app feedback. */
data object OnOpenFeedback : Event
