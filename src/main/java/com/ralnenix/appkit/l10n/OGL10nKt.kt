package com.ralnenix.appkit.l10n

@Volatile
internal var _l10nHolder = BaseOGL10n()

/**
 * Returns the key itself when no resource is found.
 */
fun getString(key: String, vararg params: Pair<String, Any>): String {
    return _l10nHolder.resolve(key, *params)
}
