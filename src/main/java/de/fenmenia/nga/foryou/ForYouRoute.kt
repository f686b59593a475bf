/*
 * A serializable navigation route that carries an optional deepLink, which is null by default.
 */
package de.fenmenia.nga.foryou

import com.ralnenix.ogkit.navigation.Navigation

import kotlinx.serialization.Serializable

@Serializable
public data class ForYouRoute(val deepLink: String? = null) : Navigation.JetpackNavigation.Route
