package com.ralnenix.ogkit.ui.theme

import android.content.Context
import com.ralnenix.appkit.l10n.AndroidStringResourceResolver
import com.ralnenix.appkit.l10n.BaseOGL10n
import com.ralnenix.appkit.l10n._l10nHolder
import timber.log.Timber

/**
 * An L10n implementation that exclusively resolves strings from Android string resources,
 * looked up by the key passed into the resolve function.
 *
 * @param context The context, used to access string resources.
 */
public class LocalResourceOnlyL10n(context: Context) : BaseOGL10n() {

    private val resolver = AndroidStringResourceResolver(context)

    init {
        // Constructing an instance registers it as the shared holder, so the most recently
        // constructed instance is the one in effect.
        _l10nHolder = this
    }

    /**
     * Resolves a string key by looking it up in the application's string resources.
     * If the string is not found, an error is logged, and the key itself is returned as a fallback.
     *
     * @param key The key for the string resource.
     * @param params Dynamic values for string formatting (currently unused in this implementation).
     * @return The resolved string or the original key if not found.
     */
    override fun resolve(key: String, vararg params: Pair<String, Any>): String {
        // params are never passed on, so any placeholders in the found string are returned
        // unformatted.
        return resolver.resolve(key) ?: run {
            // The exception is created only so the log entry carries a stack trace showing which
            // caller asked for the missing key.
            Timber.e(Exception("String resource not found for key: $key"), "String resource not found for key: $key")
            // Returning the key keeps the UI showing readable text instead of failing.
            key
        }
    }
}
