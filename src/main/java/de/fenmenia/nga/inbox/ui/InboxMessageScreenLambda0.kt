package de.fenmenia.nga.inbox.ui

import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel

// Reload callback for the error UI; the flag passed in is ignored and the message is always reloaded.
internal fun InboxMessageViewModel.reloadCallback(): (Boolean) -> Unit = { loadMessage() }
