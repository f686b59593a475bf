/*
 * Restarts one of twelve composables with the four stored arguments when Compose calls back with a
 * Composer. The constructors fill first to fourth in the order that each branch of invoke reads
 * them, and classId picks the branch. The secondary constructors reorder their parameters so a
 * caller can pass them in the target composable's own order. invoke casts each stored value to the
 * target's parameter type, forwards the stored changed flags with bit 0 set, ignores its second
 * argument and always returns Unit. A value stored in the wrong slot for its classId fails with a
 * ClassCastException at the cast, not when the object is built.
 */
package de.fenmenia.nga.brame.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LifecycleOwner
import coil3.util.UtilsKt
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenKt
import com.ralnenix.ogkit.search.ui.SearchHintKt
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandlingKt
import com.ralnenix.ogkit.ui.resilience.ErrorType
import de.fenmenia.nga.brame.BrameScreenKt
import de.fenmenia.nga.foryou.ui.components.BenefitTagsKt

/**
 * Merged lambdas that re-invoke a composable with four captured arguments;
 * [classId] selects the composable, [changed] holds the captured change flags.
 */
class BrameScreenLambda1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores values in second and list in third, the slots that case 6 reads, so a call site can
     * keep the parameter order of MessagesOverviewScreen. classId is fixed at 6.
     */
    constructor(scope: CatalogScope, list: List<*>, function: Function1<*, *>, values: PaddingValues, changed: Int) :
        this(scope, values, list, function, changed, 6)

    /**
     * p1 must be the Composer, and p2 is never read. Every branch except 4 passes
     * Updater.updateChangedFlags(changed or 1), so bit 0 is set on the stored flags before
     * updateChangedFlags converts them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = first as CatalogScope
                val values = second as PaddingValues
                val state = third as LoadingState
                val function = fourth as Function0<*>
                val composer = p1 as Composer
                BrameScreenKt.BrameWebView(scope, values, state, function, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            1 -> {
                val modifier = first as Modifier
                val selection = second as Selection
                val function = third as Function1<*, *>
                val impl = fourth as ComposableLambdaImpl
                val composer = p1 as Composer
                SimpleLayoutKt.SelectionContainer(modifier, selection, function, impl, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            2 -> {
                val function = fourth as Function0<*>
                val modifier = first as Modifier
                val properties = second as DialogProperties
                val impl = third as ComposableLambdaImpl
                val composer = p1 as Composer
                AlertDialogKt.BasicAlertDialog(function, modifier, properties, impl, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            3 -> {
                val tooltipState = first as TooltipStateImpl
                val state = second as MutableState<*>
                val modifier = third as Modifier
                val content = fourth as ComposableLambdaImpl
                val composer = p1 as Composer
                BasicTooltipKt.WrappedAnchor(tooltipState, state, modifier, content, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            // Here bit 0 is set after updateChangedFlags converts the stored flags, unlike the
            // other branches. The other three stored values go to the held lambda without casts,
            // so they may be of any type.
            4 -> {
                val impl = first as ComposableLambdaImpl
                val composer = p1 as Composer
                val flags = Updater.updateChangedFlags(changed) or 1
                impl.invoke(second, third, fourth, composer, flags)
            }
            5 -> {
                // A null stored key is accepted because of the nullable cast. second is forwarded
                // uncast as the other effect key, so it may be any object, including null.
                val key = first as Boolean?
                val owner = third as LifecycleOwner
                val function = fourth as Function1<*, *>
                val composer = p1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                UtilsKt.LifecycleStartEffect(key, second, owner, function, composer, updateChangedFlags)
            }
            6 -> {
                val scope = first as CatalogScope
                val list = third as List<*>
                val function = fourth as Function1<*, *>
                val values = second as PaddingValues
                val composer = p1 as Composer
                InboxInfoScreenKt.MessagesOverviewScreen(scope, list, function, values, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            7 -> {
                val list = first as List<*>
                val function = second as Function1<*, *>
                val function1 = third as Function1<*, *>
                val modifier = fourth as Modifier
                val composer = p1 as Composer
                SearchHintKt.SearchHistoryChips(list, function, function1, modifier, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            8 -> {
                val scope = first as CatalogScope
                val function = fourth as Function0<*>
                val s = second as String
                val function1 = third as Function1<*, *>
                val composer = p1 as Composer
                TenantSelectionUiKt.TenantSelection(scope, function, s, function1, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            9 -> {
                val scope = first as CatalogScope
                val list = second as List<*>
                val function = third as Function1<*, *>
                val function1 = fourth as Function0<*>
                val composer = p1 as Composer
                TenantSelectionUiKt.TenantSelectionDialog(scope, list, function, function1, composer,
                    Updater.updateChangedFlags(changed or 1))
            }
            10 -> {
                val scope = first as CatalogScope
                val s = second as String
                val type = third as ErrorType
                val function = fourth as Function1<*, *>
                val composer = p1 as Composer
                ErrorHandlingKt.ErrorUI(scope, s, type, function, composer, Updater.updateChangedFlags(changed or 1))
            }
            else -> {
                val s = first as String
                val s1 = second as String
                val s2 = third as String
                val function = fourth as Function1<*, *>
                val composer = p1 as Composer
                BenefitTagsKt.CarouselHeader(s, s1, s2, function, composer, Updater.updateChangedFlags(changed or 1))
            }
        }
        return Unit
    }

    /**
     * Maps (scope, function, s, function1) to first = scope, second = s, third = function1 and
     * fourth = function, which matches the casts in case 8. classId is 8.
     */
    constructor(scope: CatalogScope, function: Function0<*>, s: String, function1: Function1<*, *>, changed: Int) :
        this(scope, s, function1, function, changed, 8)

    /**
     * Puts the dismiss callback into fourth, where case 2 reads it, and the modifier, dialog
     * properties and content into first to third. classId is 2.
     */
    constructor(
        function: Function0<*>,
        modifier: Modifier,
        properties: DialogProperties,
        impl: ComposableLambdaImpl,
        changed: Int,
    ) : this(modifier, properties, impl, function, changed, 2)
}
