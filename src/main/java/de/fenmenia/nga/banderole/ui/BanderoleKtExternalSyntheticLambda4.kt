/*
 * Renders a sheet column whose body is an HTML info text shown in BasicWebView, using the given
 * enabled flag and scroll state. classId picks the source: 0 reads the banderole's infoText from a
 * MutableState of InboxBanderoleContract.State, and any other value reads activeInfoText from a
 * ForYouContract.State. The web view's URL callback is a BanderoleKtExternalSyntheticLambda8
 * holding scope, sheetState and the view model. It is remembered in the composition and rebuilt
 * only when one of those three changes.
 */
package de.fenmenia.nga.banderole.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.ralnenix.ogkit.ui.BaseViewModel

import de.fenmenia.nga.foryou.ui.ForYouContract
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import de.fenmenia.nga.ui.components.BasicWebView

import kotlinx.coroutines.CoroutineScope

/**
 * stateHolder and model must match classId: 0 needs a MutableState of InboxBanderoleContract.State
 * and a BanderoleViewModel, any other value a ForYouContract.State and a ForYouViewModel, or the
 * casts in invoke throw ClassCastException.
 */
class BanderoleKtExternalSyntheticLambda4(
    val stateHolder: Any?,
    val enabled: Boolean,
    val scrollState: ScrollState,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val model: BaseViewModel,
    val classId: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        when (classId) {
            0 -> {
                val state = stateHolder as MutableState<InboxBanderoleContract.State>
                val model1 = this.model as BanderoleViewModel
                // When the composer reports nothing to execute, the else branch calls
                // skipToGroupEnd and the earlier output stays in place.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val htmlText = state.value.banderole?.infoText
                    if (htmlText == null) {
                        // An empty replace group with its own key keeps the group structure
                        // consistent as the text switches between null and present.
                        composer.startReplaceGroup(1407100930)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1407100931)
                        // Reuse the remembered URL handler unless one of its inputs changed
                        val invalid = composer.changedInstance(scope) or composer.changed(sheetState) or
                            composer.changedInstance(model1)
                        var onLoad = composer.rememberedValue()
                        // Composer.Empty means nothing has been remembered yet, so the first
                        // composition always creates the handler.
                        if (invalid || onLoad === Composer.Empty) {
                            // classId 0 makes the handler call BanderoleViewModel.openUrl.
                            onLoad = BanderoleKtExternalSyntheticLambda8(scope, sheetState, model1, 0)
                            composer.updateRememberedValue(onLoad)
                        }
                        BasicWebView(htmlText, enabled, scrollState, onLoad as (String) -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The text is read from the state object this instance was built with, not through
                // a MutableState.
                val state = stateHolder as ForYouContract.State
                val model1 = this.model as ForYouViewModel
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val htmlText = state.activeInfoText
                    if (htmlText == null) {
                        composer.startReplaceGroup(-1147648448)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1147648447)
                        // Reuse the remembered URL handler unless one of its inputs changed
                        val invalid = composer.changedInstance(scope) or composer.changed(sheetState) or
                            composer.changedInstance(model1)
                        var onLoad = composer.rememberedValue()
                        if (invalid || onLoad === Composer.Empty) {
                            // classId 4 makes the same handler type call ForYouViewModel.openUrl
                            // instead.
                            onLoad = BanderoleKtExternalSyntheticLambda8(scope, sheetState, model1, 4)
                            composer.updateRememberedValue(onLoad)
                        }
                        BasicWebView(htmlText, enabled, scrollState, onLoad as (String) -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
