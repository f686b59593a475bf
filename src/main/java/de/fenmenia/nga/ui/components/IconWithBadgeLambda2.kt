/*
 * Runs one of three composable bodies picked by classId, using the captured target and enabled
 * flag. Body 0 draws a badge: a small square dot when enabled without content, a Badge wrapping
 * the given content when enabled with it, and nothing when disabled. Body 1 builds and returns a
 * scrollable modifier for a text field from its TextFieldScrollerPosition, keeping its handler and
 * states in remembered slots. The remaining body shows push promotion items for a push opt-in
 * route type.
 */
package de.fenmenia.nga.ui.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material.`DrawerState$$ExternalSyntheticLambda0`
import androidx.compose.material.`TabKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.BadgeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import com.ralnenix.ogkit.ui.util.ModifierLambda0
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.push.ui.components.PushPromotionKt
import de.fenmenia.nga.ui.UiKoinModuleContributorLambda0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Function3 whose behavior is chosen by classId. Body 0 expects target to be a Function2 or null,
 * body 1 a TextFieldScrollerPosition, and any other id a FenmeniaPushOptInRoute.Type. p2 must be a
 * ComposerImpl in every body, and p3 an Int of changed flags except in body 1, which ignores p1
 * and p3.
 */
class IconWithBadgeLambda2(
    val classId: Int,
    val target: Any?,
    val enabled: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Always selects body 0, with target as the optional badge content; bodies 1 and the last are
     * reachable only through the primary constructor with their classId.
     */
    constructor(enabled: Boolean, function: Function2<*, *, *>?) : this(
        classId = 0,
        target = function,
        enabled = enabled,
    )

    // Dispatches to one of three merged lambda bodies selected by classId.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns when a slot holds nothing yet, so each comparison
        // with it below detects the first composition.
        val empty = Composer.Companion.Empty
        return when (classId) {
            0 -> {
                val function = target as Function2<*, *, *>?
                val intValue = p3 as Int
                val impl = p2 as ComposerImpl
                // The boolean passed is false only when bit 4 is set and bit 0 is clear: p3 = 16
                // gives 16 and 0x11 = 16, so the composer may skip, while 17, or any p3 without
                // bit 4, gives a value other than 16 and forces the body to run.
                if (impl.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Each branch opens its own replace group with a distinct key and closes it
                    // right away, so switching enabled or content between recompositions swaps
                    // groups instead of reading another branch's slots.
                    if (enabled && function == null) {
                        // Plain dot badge when no badge content is given.
                        impl.startReplaceGroup(-102560921)
                        val modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, 10f)
                        // The graphics layer block is created once and cached in the slot, so
                        // later compositions hand the same lambda to graphicsLayer.
                        var layerBlock = impl.rememberedValue()
                        if (layerBlock === empty) {
                            layerBlock = UiKoinModuleContributorLambda0(23)
                            impl.updateRememberedValue(layerBlock)
                        }
                        BoxKt.Box(
                            ImageKt.background_bw27NRU(
                                ColorKt.graphicsLayer(modifier, layerBlock as Function1<*, *>),
                                ColorKt.Color(4288749607L),
                                ColorKt.RectangleShape,
                            ),
                            impl,
                            0,
                        )
                        impl.end(false)
                    } else if (enabled) {
                        impl.startReplaceGroup(-102096262)
                        BadgeKt.Badge_eopBjH0(
                            null,
                            ColorKt.Color(4279176975L),
                            ColorKt.Color(4294901502L),
                            Expect_jvmKt.rememberComposableLambda(
                                1544807558,
                                `TabKt$$ExternalSyntheticLambda1`(1, function),
                                impl,
                            ),
                            impl,
                            3072,
                        )
                        impl.end(false)
                    } else {
                        // A disabled badge still opens and closes an empty group so the slot
                        // layout stays consistent with the other branches.
                        impl.startReplaceGroup(-101862739)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val position = target as TextFieldScrollerPosition
                val state = position.`orientation$delegate`
                val impl = p2 as ComposerImpl
                impl.startReplaceGroup(-2137546592)
                val rtl = impl.consume(CompositionLocalsKt.LocalLayoutDirection) == LayoutDirection.Rtl
                // True for vertical scrolling or for any left-to-right layout; only horizontal
                // orientation under RTL gives false.
                val reverse = (state as SnapshotMutableStateImpl<*>).value as Orientation == Orientation.Vertical ||
                    !rtl
                // changed runs before the slot read so slots are consumed in the same order on
                // every composition; a new position rebuilds the delta handler.
                val changed = impl.changed(position)
                var onDelta = impl.rememberedValue()
                if (changed || onDelta === empty) {
                    onDelta = `DrawerState$$ExternalSyntheticLambda0`(18, position)
                    impl.updateRememberedValue(onDelta)
                }
                // rememberUpdatedState lets the scrollable state, which is built only once, reach
                // the newest delta handler even after the handler is rebuilt.
                val latestOnDelta = Updater.rememberUpdatedState(onDelta as Function1<*, *>, impl)
                var scrollable = impl.rememberedValue()
                if (scrollable === empty) {
                    val newState = DefaultScrollableState(ModifierLambda0(latestOnDelta, 2))
                    impl.updateRememberedValue(newState)
                    scrollable = newState
                }
                val scrollableState = scrollable as ScrollableState
                // Non-short-circuit or makes both changed calls run and consume their slots every
                // time; a new scrollable state or position rebuilds the wrapper.
                val recreate = impl.changed(scrollableState) or impl.changed(position)
                var wrapped = impl.rememberedValue()
                if (recreate || wrapped === empty) {
                    wrapped = `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(
                        scrollableState,
                        position,
                    )
                    impl.updateRememberedValue(wrapped)
                }
                // Scrolling is enabled only when enabled is true and the position's maximum is
                // nonzero, so content that needs no scrolling turns the gesture off.
                val result = ScrollableKt.`scrollable$default`(
                    Modifier.Companion_2,
                    wrapped as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`,
                    state.value as Orientation,
                    enabled && position.`maximum$delegate`.floatValue != 0.0f,
                    reverse,
                )
                impl.end(false)
                result
            }

            else -> {
                // Handles every classId other than 0 and 1, forwarding type and enabled to
                // PushPromotionItems with changed flags of 0.
                val type = target as FenmeniaPushOptInRoute.Type
                val intValue = p3 as Int
                val impl = p2 as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    PushPromotionKt.PushPromotionItems(type, enabled, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
