/*
 * Serializable, argument-free navigation route that VideoFeedUrlHandler opens for the feed.
 */
package de.fenmenia.nga.videofeed

import com.ralnenix.ogkit.navigation.Navigation

import kotlinx.serialization.Serializable

@Serializable
object VideofeedRoute : Navigation.JetpackNavigation.Route
