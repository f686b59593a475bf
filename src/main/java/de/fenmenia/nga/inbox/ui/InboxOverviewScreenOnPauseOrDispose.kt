/*
 * Declares an internal class with no constructor parameters, members or behavior.
 */
package de.fenmenia.nga.inbox.ui

internal class InboxOverviewScreenOnPauseOrDispose
