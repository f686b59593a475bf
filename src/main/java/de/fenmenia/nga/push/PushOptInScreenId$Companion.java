/*
 * Declares an empty companion holder that adds no state or behaviour.
 */
package de.fenmenia.nga.push;

public final class PushOptInScreenId$Companion {}
