package com.ralnenix.ogkit.base.util

import androidx.annotation.StringRes

/**
 * Where a label's text comes from: a string resource by id or by name (both resolved through l10n), or a
 * ready string.
 */
sealed class LabelSource {
    data class Resource(@StringRes val stringResId: Int) : LabelSource()
    data class ResourceName(val stringResName: kotlin.String) : LabelSource()
    /**
     * Named String, so kotlin.String is written in full inside this class.
     */
    data class String(val name: kotlin.String) : LabelSource()
}
