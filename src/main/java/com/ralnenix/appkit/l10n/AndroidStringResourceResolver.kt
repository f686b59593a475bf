package com.ralnenix.appkit.l10n

import android.annotation.SuppressLint
import android.content.Context
import com.ralnenix.appkit.l10n.resolver.Resolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Resolves l10n keys from the app's string resources: "onboarding.welcome.title" is looked up as
 * the string resource "onboarding_welcome_title". Without a context nothing resolves.
 */
class AndroidStringResourceResolver(private val context: Context? = null) : Resolver {

    /** String resources do not change at run time. */
    override fun getDataUpdatedFlow(): Flow<Any?> = emptyFlow()

    @SuppressLint("DiscouragedApi")
    override fun resolve(str: String): String? {
        val context = context ?: return null
        val id = context.resources.getIdentifier(str.replace('.', '_').replace('-', '_'), "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }
}
