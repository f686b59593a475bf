/*
 * Publishes the Brame destination content through a singleton object.
 */
package de.fenmenia.nga.brame

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsBrameNavGraphContributorKt {

    @JvmField
    val brameDestinationLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = brameDestination
}
