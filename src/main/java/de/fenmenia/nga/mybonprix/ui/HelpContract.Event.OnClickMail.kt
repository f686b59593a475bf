package de.fenmenia.nga.mybonprix.ui

/** The mail option was clicked. */
data object OnClickMail : Event
