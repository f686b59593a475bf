/*
 * Provides three pieces of a screen through one three-argument lambda, chosen by classId: 0 emits
 * the benefits section and a divider, 1 builds a pointer-input Modifier that passes touch gestures
 * to function, and any other value emits three tappable list items. out2 is always the composer
 * and out1 is never read. Branches 0 and 2 read out3 as change flags and may skip their body,
 * while branch 1 ignores out3 and returns the modifier instead of Unit. Callbacks that wrap
 * function are kept in the composer's remembered slots, so the slot reads must keep the same order
 * on every call.
 */
package de.fenmenia.nga.foryou.ui

import androidx.compose.material.`DrawerKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.platform.TestTagKt
import com.ralnenix.ogkit.gallery.`GalleryPagerKt$addTouchGestures$1$1`
import com.ralnenix.ogkit.ui.util.`ModifierKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.foryou.ui.components.BenefitTagsKt
import de.fenmenia.nga.ui.components.ButtonsKt
import kotlin.text.RegexKt
import kotlinx.coroutines.CoroutineScope
import pl.fenmenia.R

class ForYouScreenLambda4(
    val classId: Int,
    val function: (Any?) -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(out1: Any?, out2: Any?, out3: Any?): Any? {
        val empty = Composer.Companion.Empty
        return when (classId) {
            0 -> {
                val composer = out2 as ComposerImpl
                val changed = out3 as Int
                // skip the group unless parameters changed or it has to be executed anyway
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    BenefitTagsKt.ForYouBenefits(function, composer, 0)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = out2 as ComposerImpl
                // This branch has no skip path. The group it opens must be closed with end(false)
                // before the modifier is returned.
                composer.startReplaceGroup(-102778667)
                // The coroutine scope is created on the first call and read back from the slot on
                // later calls, so the gesture handler keeps getting the same scope.
                var scope = composer.rememberedValue()
                if (scope === empty) {
                    scope = Updater.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(scope)
                }
                scope as CoroutineScope
                var pointerInput = composer.rememberedValue()
                if (pointerInput === empty) {
                    // Starts as null and is shared by the dispose effect and the gesture handler
                    // below.
                    pointerInput = Updater.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(pointerInput)
                }
                pointerInput as MutableState<*>
                // Wrapping function in updated state lets the remembered handler call the latest
                // callback without being rebuilt when only function changes.
                val touchGesturesCallback = Updater.rememberUpdatedState(function, composer)
                val keyChanged = composer.changed(null)
                var disposeEffect = composer.rememberedValue()
                if (keyChanged || disposeEffect === empty) {
                    disposeEffect = `ModifierKt$$ExternalSyntheticLambda0`(pointerInput, 5)
                    composer.updateRememberedValue(disposeEffect)
                }
                Updater.DisposableEffect(null, disposeEffect as Function1<*, *>, composer)
                val companion = Modifier.Companion_2
                // The handler depends on the scope instance and the updated-state object, and both
                // are remembered. It is therefore recreated only when one of those, or the null
                // key, compares as changed, or when the slot is still Empty.
                val handlerChanged = composer.changedInstance(scope) or composer.changed(null) or
                    composer.changed(touchGesturesCallback)
                var lambda = composer.rememberedValue()
                if (handlerChanged || lambda === empty) {
                    lambda = `GalleryPagerKt$addTouchGestures$1$1`(scope, pointerInput, touchGesturesCallback)
                    composer.updateRememberedValue(lambda)
                }
                val modifier = SuspendingPointerInputFilterKt.pointerInput(
                    companion,
                    null,
                    lambda as PointerInputEventHandler,
                )
                composer.end(false)
                // This value is the branch's result, so callers of this variant get a Modifier
                // rather than Unit.
                modifier
            }
            else -> {
                val composer = out2 as ComposerImpl
                val changed = out3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each of the three items reads its title from resources and remembers its own
                    // click lambda, which is rebuilt only when function changes. The three lambdas
                    // differ only in the int (18, 19 or 20) passed along with function.
                    val helpTitle = RegexKt.stringResource(R.string.mybonprix_itemHelp, composer)
                    val helpChanged = composer.changed(function)
                    var onHelpClick = composer.rememberedValue()
                    if (helpChanged || onHelpClick === empty) {
                        onHelpClick = `DrawerKt$$ExternalSyntheticLambda1`(18, function)
                        composer.updateRememberedValue(onHelpClick)
                    }
                    val companion = Modifier.Companion_2
                    // Only this item supplies a fifth argument, the section string, so its
                    // defaults mask is 104 instead of 120. The mask 120 marks arguments 3 to 6 as
                    // defaulted, and 104 clears bit 4 for the supplied fifth argument. The changed
                    // value 384 sets bits 7 and 8, which lie in the third argument's slot.
                    ButtonsKt.ListItem(
                        helpTitle,
                        onHelpClick as Function0<*>,
                        TestTagKt.testTag(companion, "mybonprix_listItem_helpContact"),
                        null,
                        RegexKt.stringResource(R.string.mybonprix_sectionFenmenia, composer),
                        null,
                        null,
                        composer,
                        384,
                        104,
                    )
                    val companyTitle = RegexKt.stringResource(R.string.mybonprix_itemCompany, composer)
                    val companyChanged = composer.changed(function)
                    var onCompanyClick = composer.rememberedValue()
                    if (companyChanged || onCompanyClick === empty) {
                        onCompanyClick = `DrawerKt$$ExternalSyntheticLambda1`(19, function)
                        composer.updateRememberedValue(onCompanyClick)
                    }
                    ButtonsKt.ListItem(
                        companyTitle,
                        onCompanyClick as Function0<*>,
                        TestTagKt.testTag(companion, "mybonprix_listItem_company"),
                        null,
                        null,
                        null,
                        null,
                        composer,
                        384,
                        120,
                    )
                    val socialTitle = RegexKt.stringResource(R.string.mybonprix_itemSocialMedia, composer)
                    val socialChanged = composer.changed(function)
                    var onSocialClick = composer.rememberedValue()
                    if (socialChanged || onSocialClick === empty) {
                        onSocialClick = `DrawerKt$$ExternalSyntheticLambda1`(20, function)
                        composer.updateRememberedValue(onSocialClick)
                    }
                    ButtonsKt.ListItem(
                        socialTitle,
                        onSocialClick as Function0<*>,
                        TestTagKt.testTag(companion, "mybonprix_listItem_social"),
                        null,
                        null,
                        null,
                        null,
                        composer,
                        384,
                        120,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
