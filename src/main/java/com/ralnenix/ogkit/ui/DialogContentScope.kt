package com.ralnenix.ogkit.ui

import androidx.compose.foundation.layout.PaddingValues

/**
 * Scope for adding content to a dialog.
 *
 * @param paddingValues the padding values that will be added to the dialog's content.
 */
class DialogContentScope(
    val paddingValues: PaddingValues,
    val onDismiss: () -> Unit,
) {

    override fun toString(): String =
        "DialogContentScope(isShownAsPopup=false, paddingValues=$paddingValues, onDismiss=$onDismiss)"

    /**
     * Equality covers only paddingValues and onDismiss; lambdas compare by identity, so a freshly
     * created onDismiss makes two scopes unequal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DialogContentScope -> false

        else -> {
            other as DialogContentScope

            paddingValues == other.paddingValues
                && onDismiss == other.onDismiss
        }
    }

    override fun hashCode(): Int {
        // The false seed matches the isShownAsPopup=false shown in toString, keeping hashCode
        // consistent with that fixed field.
        var result = false.hashCode()
        result = 31 * result + paddingValues.hashCode()
        result = 31 * result + onDismiss.hashCode()
        return result
    }

}
