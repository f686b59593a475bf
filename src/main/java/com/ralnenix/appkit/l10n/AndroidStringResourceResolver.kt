package com.ralnenix.appkit.l10n

import android.annotation.SuppressLint
import android.content.Context
import com.ralnenix.appkit.l10n.resolver.Resolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Resolves l10n keys from the app's string resources: "onboarding.welcome.title" is looked up as
 * the string resource "onboarding_welcome_title"; a full resource name ("pl.fenmenia:string/x", as a
 * LabelSource.Resource gives it) is looked up as it is. Without a context nothing resolves.
 */
class AndroidStringResourceResolver(private val context: Context? = null) : Resolver {

    /** String resources do not change at run time. */
    override fun getDataUpdatedFlow(): Flow<Any?> = emptyFlow()

    @SuppressLint("DiscouragedApi")
    override fun resolve(str: String): String? {
        val context = context ?: return null
        // A colon marks a full resource name, which is used unchanged; any other key has '.' and
        // '-' turned into '_', e.g. "a.b-c" becomes "a_b_c".
        val name = if (':' in str) str else str.replace('.', '_').replace('-', '_')
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        // getIdentifier gives 0 when no string resource of that name exists in the app's package.
        return if (id != 0) context.getString(id) else null
    }
}
