package com.ralnenix.ogkit.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import org.koin.compose.koinInject

/**
 * Tracks a view of the screen [screenvalue] when it enters composition, and again when the screen
 * or its values change.
 */
@Composable
fun TrackScreenView(screenvalue: String, objectValues: Map<String, Any?> = emptyMap()) {
    val trackingDealer: TrackingDealer = koinInject()
    // Keys compare by equals, so a new map with the same entries tracks nothing new, and plain
    // recomposition never tracks again.
    LaunchedEffect(screenvalue, objectValues) {
        trackingDealer.trackEvent(ViewEvent(screenvalue, objectValues))
    }
}
