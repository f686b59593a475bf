package de.fenmenia.nga.foryou

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.fenmenia.nga.foryou.ui.ForYouScreen

// Content of the For You destination; its route carries nothing the screen reads
@JvmField
val forYouDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ForYouScreen() }
