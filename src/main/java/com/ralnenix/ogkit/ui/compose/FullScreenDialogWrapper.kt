/*
 * Hosts Compose content in a full-screen dialog. The constructor builds a FullScreenDialogContent,
 * places it as the content view, and turns off child clipping along the decor view tree. It copies
 * the lifecycle, ViewModel-store and saved-state owners from the calling composeView. Back presses
 * go to onDismissRequest, and cancel does nothing. The owner must call disposeComposition after
 * dismissing.
 */
package com.ralnenix.ogkit.ui.compose

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.util.UUID
import pl.fenmenia.R

internal class FullScreenDialogWrapper(
    composeView: View,
    dialogId: UUID,
    private val onDismissRequest: () -> Unit,
    onWindowCreated: (Window) -> Unit,
) : Dialog(
    ContextThemeWrapper(composeView.context, R.style.Dialog_Fullscreen),
    R.style.ThemeOverlay_MaterialComponents,
) {
    val dialogContent: FullScreenDialogContent

    init {
        // A Dialog normally has a window by this point, and every later step needs it.
        val window = window ?: error("Dialog has no window")
        // Lets content draw behind the system bars, which the full-screen layout relies on.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        dialogContent = FullScreenDialogContent(context).apply {
            // The saveable-id tag includes dialogId, so saved state for each dialog is keyed apart
            // from other Compose views.
            setTag(R.id.compose_view_saveable_id_tag, "Dialog:$dialogId")
            setClipChildren(false)
        }

        // Turns clipping off from the decor view down, so content may draw outside its parents'
        // bounds.
        window.decorView.let { it as? ViewGroup }?.let(::disableClipping)

        // The window does not resize or pan when the keyboard opens, so content must handle insets
        // itself.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        setContentView(dialogContent)

        // The owners are taken from composeView, so the dialog content shares the caller's
        // lifecycle, ViewModels and saved state. Compose needs a lifecycle owner when the view
        // attaches.
        dialogContent.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        dialogContent.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        dialogContent.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())

        // Runs after the content view and owners are in place, so the callback sees a fully set-up
        // window.
        onWindowCreated(window)
    }

    /**
     * Skips the default dismiss, so closing is left to the caller's state.
     */
    override fun onBackPressed() {
        onDismissRequest()
    }

    /** Disposes the dialog's composition; call after dismissing. */
    fun disposeComposition() {
        dialogContent.disposeComposition()
    }

    // Cancel requests are ignored.
    override fun cancel() {
    }

    companion object {
        /**
         * Walks the view tree depth-first and clears clipChildren on each ViewGroup. It stops at
         * FullScreenDialogContent and does not descend into the Compose-managed children.
         */
        fun disableClipping(parent: ViewGroup) {
            parent.clipChildren = false
            if (parent is FullScreenDialogContent) {
                return
            }

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child is ViewGroup) {
                    disableClipping(child)
                }
            }
        }
    }
}
