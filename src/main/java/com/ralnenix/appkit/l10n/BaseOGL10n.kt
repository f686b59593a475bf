package com.ralnenix.appkit.l10n

import co.touchlab.kermit.Logger
import com.ralnenix.appkit.l10n.resolver.Resolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class BaseOGL10n : OGL10n {

    private val resolver: Resolver = AndroidStringResourceResolver()
    private val config = OGL10nConfig()

    @Suppress("UNCHECKED_CAST")
    override fun getUpdates(): Flow<OGL10n> = (resolver.dataUpdatedFlow as Flow<Any?>).map { this }

    override fun resolve(key: String, vararg params: Pair<String, Any>): String {

        // try for os-specific first, then return the common
        for (candidate in listOf("$key.${config.os}", key)) {

            val string = resolver.resolve(candidate)
            if (string != null) {
                return if (params.isEmpty()) {
                    string
                } else {
                    // Each name is replaced literally, in the given order. For example, ("{n}" to
                    // 3) turns "{n} items" into "3 items".
                    params.fold(string) { previous, (param, value) -> previous.replace(param, value.toString()) }
                }
            }

            // This runs once for each missing candidate, so a key missing entirely logs twice.
            Logger.d("Resource not found: $key - $candidate")
        }

        // reaching this point means that nothing was found, returning the key is the only way to handle it here
        return key
    }
}
