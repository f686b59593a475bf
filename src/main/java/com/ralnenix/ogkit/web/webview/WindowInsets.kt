package com.ralnenix.ogkit.web.webview

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Paddings or margins of a view, in pixels. */
internal data class ViewSpacing(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Paddings and margins a view had before any window insets were applied to it. */
internal data class InitialViewState(val paddings: ViewSpacing, val margins: ViewSpacing)

/**
 * Calls [block] with every window insets dispatch to this view, together with the paddings and
 * margins the view had when this was called, so insets can be added to them instead of piling
 * up; the last argument tells whether this is the first dispatch.
 */
internal fun View.doOnApplyWindowInsets(
    block: (View, WindowInsetsCompat, InitialViewState, Boolean) -> WindowInsetsCompat,
) {
    val margins = (layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { ViewSpacing(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ?: ViewSpacing(0, 0, 0, 0)
    val initialState = InitialViewState(ViewSpacing(paddingLeft, paddingTop, paddingRight, paddingBottom), margins)
    var first = true
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialState, first).also { first = false }
    }
    // Asks for a dispatch now if the view is attached, otherwise once it is.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
