package de.fenmenia.nga.mybonprix.ui

/** Call the customer service center. */
data object CallCallcenter : Event
