/*
 * Provides two composable bodies behind one three-argument function. The stored id picks which
 * branch invoke runs, and both branches read the same stored flag and function. Branch 0 takes a
 * column scope, a composer and changed bits, and returns Unit. The other branch takes a modifier
 * and a composer and returns an extended modifier. Each branch caches a lambda in the composer's
 * remembered slot and rebuilds it only when its inputs change.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.ralnenix.appkit.l10n.OGL10nKt
import com.ralnenix.ogkit.ui.theme.OGColors
import com.ralnenix.ogkit.ui.theme.OGThemeKt
import com.ralnenix.ogkit.ui.theme.OGTypography
import kotlin.jdk7.AutoCloseableKt
import okhttp3.`Handshake$$ExternalSyntheticLambda0`

// Two lambdas share this class: id 0 draws the legal hint of the empty inbox screen,
// id 1 builds the drawing modifier of a text selection handle.
class `MessagesOverviewKt$$ExternalSyntheticLambda2` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; it is set only by the constructors and is never changed
     * afterwards.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * Action used by both branches: in branch 0 it is wrapped as the privacy-policy click, and in
     * the other branch it is passed to the handle drawer.
     */
    @JvmField
    val `f$1`: Function0<*>

    /**
     * In branch 0 this decides whether any hint text is emitted; in the other branch it is
     * forwarded to the handle drawer.
     */
    @JvmField
    val `f$0`: Boolean

    /**
     * Argument order alone chooses the branch: function then flag gives id 1, and flag then
     * function gives id 0.
     */
    constructor(function: Function0<*>, flag: Boolean) {
        `$r8$classId` = 1
        `f$1` = function
        `f$0` = flag
    }

    constructor(flag: Boolean, function: Function0<*>) {
        `$r8$classId` = 0
        `f$0` = flag
        `f$1` = function
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns when nothing has been stored in the slot yet.
        val policy = `Composer$Companion`.Empty
        val flag = `f$0`
        val function = `f$1`
        when (`$r8$classId`) {
            0 -> {
                val scope = p1 as ColumnScopeInstance
                val impl = p2 as ComposerImpl
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (impl.changed(scope)) 4 else 2
                }
                val shouldRun = (dirty and 0x13) != 18
                // Content runs only when the changed bits or the composer require it; otherwise
                // the whole group is skipped and the earlier output stays in place.
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val invocation = ComposerKt.invocation
                    // Each path opens a replace group with its own key, so toggling the flag swaps
                    // the content instead of mixing slots.
                    if (flag) {
                        impl.startReplaceGroup(1183391353)
                        // The footnote and the privacy link share the subtle text color and the
                        // theme footnote style, both read from composition locals.
                        val subtle = (impl.consume(OGThemeKt.LocalOGColors) as OGColors).text.subtle
                        AutoCloseableKt.getInbox(OGThemeKt.getL10n(impl))
                        val footnoteText = OGL10nKt.getString("inbox.noMessages.pushNotActive.footnote")
                        val companion = Modifier.Companion_2
                        val topPadded = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 24f, 0.0f, 0.0f, 13)
                        val horizontalPadding = 16f
                        // The same horizontal padding is reused for the privacy link so that both
                        // texts line up.
                        val paddedModifier = OffsetKt.`padding_VpY3zN4$default`(topPadded, horizontalPadding, 0.0f, 2)
                        val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                        val footnoteModifier = scope.align(paddedModifier, centerHorizontally)
                        val typography = OGThemeKt.LocalOGTypography
                        val footnoteStyle = (impl.consume(typography) as OGTypography).footnote
                        TextKt.Text__4IGK_g(footnoteText, footnoteModifier, subtle, 0L, 0L, TextAlign(3), 0L, 0, false, 0,
                            0, null, footnoteStyle, impl, 0, 0, 65016)
                        AutoCloseableKt.getInbox(OGThemeKt.getL10n(impl))
                        val privacyPolicyText = OGL10nKt.getString("inbox.noMessages.pushNotActive.privacyPolicy")
                        val privacyFootnoteStyle = (impl.consume(typography) as OGTypography).footnote
                        val privacyPolicyStyle = TextStyle.`copy_p1EtxEg$default`(privacyFootnoteStyle, 0L, 0L, null,
                            null, 0L, null, 0L, null, null, 16773119)
                        val privacyPolicyPadding = OffsetKt.`padding_VpY3zN4$default`(companion, horizontalPadding, 0.0f, 2)
                        // The click wrapper is rebuilt only when the function changed or the slot
                        // is still empty; otherwise the remembered instance is reused, which keeps
                        // the clickable modifier stable.
                        val changed = impl.changed(function)
                        var onPrivacyPolicyClick = impl.rememberedValue()
                        if (changed || onPrivacyPolicyClick === policy) {
                            onPrivacyPolicyClick = `Handshake$$ExternalSyntheticLambda0`(6, function)
                            impl.updateRememberedValue(onPrivacyPolicyClick)
                        }
                        TextKt.Text__4IGK_g(privacyPolicyText,
                            scope.align(ImageKt.`clickable_oSLSa3U$default`(privacyPolicyPadding, false, null, null,
                                onPrivacyPolicyClick as Function0<*>, 15), centerHorizontally), subtle, 0L, 0L,
                            TextAlign(3), 0L, 0, false, 0, 0, null, privacyPolicyStyle, impl, 0, 0, 65016)
                        // Closes the group opened above; leaving it open would unbalance the
                        // composer's group structure.
                        impl.end(false)
                    } else {
                        // With the flag off, an empty group still fills the slot, so later
                        // recompositions keep matching positions.
                        impl.startReplaceGroup(1184410974)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val modifier = p1 as Modifier
                val impl = p2 as ComposerImpl
                impl.startReplaceGroup(-196777734)
                val invocation = ComposerKt.invocation
                // The handle color comes from the current text selection colors, so a change of
                // those colors redraws the handle.
                val handleColor =
                    (impl.consume(TextSelectionColorsKt.LocalTextSelectionColors) as TextSelectionColors).handleColor
                // A change in color, function or flag invalidates the cached draw lambda; if none
                // of them changed and a value exists, the previous lambda is reused.
                val changed = impl.changed(handleColor) or impl.changed(function) or impl.changed(flag)
                var drawHandle = impl.rememberedValue()
                if (changed || drawHandle === policy) {
                    drawHandle = `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(handleColor, function, flag)
                    impl.updateRememberedValue(drawHandle)
                }
                // The drawing is appended to the given modifier, so the caller gets its own
                // modifier plus the handle drawing.
                val result = ClipKt.drawWithCache(modifier, drawHandle as Function1<*, *>)
                impl.end(false)
                return result
            }
        }
    }
}
