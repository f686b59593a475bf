/*
 * Holds one captured value (content) and an index, and dispatches on classId when invoked with two
 * arguments. Branch 0 turns an embedded layout display into a request appended to
 * EmbeddedViewManager's pending map, then republishes a snapshot of that map to viewsFlow.
 * Branches 1 to 3 act as Compose item-content lambdas for a lazy list, a lazy grid and a pager:
 * they find the interval holding the index and call its content with the index local to that
 * interval. Branch 4 re-invokes an activity's HandleEffect composable, and every other id draws an
 * animated indicator under a tab. The constructor used determines how content and index are set.
 */
package com.urbanairship.android.layout

import android.content.Context

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.onboarding.OnboardingActivity
import com.urbanairship.`ApplicationMetrics$$ExternalSyntheticLambda0`
import com.urbanairship.`PreferenceDataStore$$ExternalSyntheticLambda0`
import com.urbanairship.UALog
import com.urbanairship.actions.`ShareAction$$ExternalSyntheticLambda0`
import com.urbanairship.android.layout.display.DisplayArgs
import com.urbanairship.embedded.EmbeddedViewManager
import com.urbanairship.json.JsonMap

import de.fenmenia.nga.ui.componentsOld.`BottomNavigationBarKt$$ExternalSyntheticLambda17`
import de.fenmenia.nga.ui.componentsOld.TabPosition

import kotlin.jvm.functions.Function2

import java.util.UUID

/**
 * content and index are fixed at construction and reused on every invocation, so one instance
 * always renders or queues the same item.
 */
class ThomasExternalSyntheticLambda2 : Function2<Any, Any?, Any?> {
    /**
     * The (index, map) constructor always sets this to 0, while the three-argument constructor
     * takes it explicitly.
     */
    val classId: Int
    val index: Int
    val content: Any

    constructor(index: Int, map: JsonMap) {
        this.classId = 0
        this.index = index
        this.content = map
    }

    /**
     * The argument order is content, index, classId, which differs from the field order in the
     * other constructor.
     */
    constructor(content: Any, index: Int, classId: Int) {
        this.classId = classId
        this.content = content
        this.index = index
    }

    override fun invoke(first: Any, second: Any?): Any? {
        when (classId) {
            0 -> {
                val extras = content as JsonMap
                // The context is type-checked but otherwise unused by this branch.
                first as Context
                val displayArgs = second as DisplayArgs
                val payload = displayArgs.payload
                val embeddedPresentation = payload.presentation as? EmbeddedPresentation
                val embeddedId = embeddedPresentation?.embeddedId
                // Only presentations that carry an embedded id are queued. Anything else logs an
                // error and returns without changing the pending map.
                if (embeddedId != null) {
                    // Each request receives a fresh random UUID, so displaying the same payload
                    // twice yields two distinct requests.
                    val requestId = UUID.randomUUID().toString()
                    val payloadProvider = `ApplicationMetrics$$ExternalSyntheticLambda0`(14, payload)
                    val displayArgsProvider = `AirshipEmbeddedViewManager$$ExternalSyntheticLambda2`(displayArgs, 0)
                    val pending = EmbeddedViewManager.pending
                    val existingRequests = pending[embeddedId] as List<EmbeddedDisplayRequest>?
                    val request = EmbeddedDisplayRequest(
                        embeddedId,
                        requestId,
                        index,
                        extras,
                        payloadProvider,
                        displayArgsProvider
                    )
                    // Requests for one embedded id accumulate in arrival order. The list is
                    // replaced rather than mutated, so previously published lists stay unchanged.
                    if (existingRequests != null && existingRequests.isNotEmpty()) {
                        pending[embeddedId] = existingRequests + request
                    } else {
                        pending[embeddedId] = listOf(request)
                    }
                    UALog.v(null, `PreferenceDataStore$$ExternalSyntheticLambda0`(embeddedId, 25))
                    // toMap copies the pending map, so collectors of viewsFlow receive a new map
                    // instance that later edits to pending do not alter.
                    EmbeddedViewManager.viewsFlow.value = pending.toMap()
                    return Unit
                }
                UALog.e(null, `ShareAction$$ExternalSyntheticLambda0`(17))
                return Unit
            }
            1 -> {
                val provider = content as LazyListItemProviderImpl
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as ComposerImpl
                // The item content runs when the low two bits of changed are not 2 or when the
                // composer is not skipping; otherwise the whole group is skipped. For example,
                // changed = 0 always executes.
                if (composerImpl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // intervals[index] returns the interval that contains the global index. For
                    // example, an interval starting at 10 gives index 12 a local index of 2.
                    val interval = provider.intervalContent.intervals[index]
                    val localIndex = index - interval.startIndex
                    interval.value.item.invoke(
                        provider.itemScope,
                        localIndex,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val provider = content as LazyGridItemProviderImpl
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as ComposerImpl
                // Same skip-or-execute rule and global-to-local index mapping as the list branch,
                // applied to grid items.
                if (composerImpl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val interval = provider.intervalContent.intervals[index]
                    val localIndex = index - interval.startIndex
                    interval.value.item.invoke(
                        LazyGridItemScopeImpl,
                        localIndex,
                        composerImpl,
                        6
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val provider = content as PagerLazyLayoutItemProvider
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as ComposerImpl
                // Same skip-or-execute rule and global-to-local index mapping, applied to pager
                // pages.
                if (composerImpl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val interval = provider.intervalContent.intervals[index]
                    val localIndex = index - interval.startIndex
                    interval.value.item.invoke(
                        PagerScopeImpl,
                        localIndex,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val activity = content as OnboardingActivity
                val composer = first as Composer
                second as Int
                // In this branch index is passed on as the changed-flags value with its lowest bit
                // set.
                activity.HandleEffect(updateChangedFlags(index or 1), composer)
                return Unit
            }

            else -> {
                // Indexing tabPositions throws if index is outside the list, so the selected index
                // must match an existing tab.
                val tabPositions = content as ArrayList<TabPosition>
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val indicatorWidth = 48.dp
                    val position = tabPositions[index]
                    // Centers the indicator below the selected tab
                    val offsetAnim = animateDpAsState(
                        position.width / 2 + position.left - indicatorWidth / 2,
                        tween(durationMillis = 500, easing = FastOutSlowInEasing)
                    )
                    // Keying remember on the animation state rebuilds the layer block only if a
                    // different State object is returned, so recompositions reuse it.
                    val layerBlock = remember(offsetAnim) {
                        `BottomNavigationBarKt$$ExternalSyntheticLambda17`(offsetAnim, 0)
                    }
                    // The 48dp × 2dp black bar is shifted inside the graphics layer, so offset
                    // changes move it without re-measuring the layout.
                    Box(
                        Modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                            .wrapContentSize(Alignment.TopStart)
                            .width(indicatorWidth)
                            .height(2.dp)
                            .background(Color.Black, RectangleShape)
                    )
                } else {
                    // Skipping keeps the indicator's previous composition when the composer
                    // reports nothing changed.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
