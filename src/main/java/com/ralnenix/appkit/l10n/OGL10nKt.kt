package com.ralnenix.appkit.l10n

@Volatile
internal var _l10nHolder = BaseOGL10n()

/**
 * Returns the key itself when no resource is found.
 */
fun getString(key: String, vararg params: Pair<String, Any>): String {
    return _l10nHolder.resolve(key, *params)
}

/**
 * Resolves [key] in this localisation, with each pair naming a value to substitute.
 */
fun OGL10n.getString(key: String, vararg params: Pair<String, Any>): String = resolve(key, *params)
