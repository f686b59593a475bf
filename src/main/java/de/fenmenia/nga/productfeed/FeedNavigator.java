/*
 * Declares FeedNavigator as an empty class with no state or behaviour.
 */
package de.fenmenia.nga.productfeed;

public final class FeedNavigator {}
