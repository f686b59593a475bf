/*
 * Maps a spec class plus an optional id to an ordered list of composable definitions, each bound
 * to a scope of its own. Contributors run once at construction, highest priority first, and each
 * registers definitions through this catalog. At render time retrieve tries the id-specific list,
 * then the id-less one, and skips keys marked in removed. Within a list, the definition chosen is
 * the one after the retrieving scope, so a definition that retrieves the same spec again reaches
 * the next one registered. Only warnings and above reach Timber.
 */
package com.ralnenix.ogkit.ui.catalog

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import timber.log.Timber

class MutableElementCatalog internal constructor(contributors: List<ElementCatalogContributorImpl>) {
    /**
     * A null id marks a definition that applies to any id; equality covers both fields so a Key
     * works as a map key and as a remember key.
     */
    class Key(
        val id: String?,
        val cls: Class<*>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false

            if (cls != other.cls) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cls.hashCode()
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Key(cls=$cls, id=$id)"
        }
    }

    class ScopedEmitter(
        val scope: CatalogScope,
        val emitter: @Composable CatalogScope.(ComposableSpec) -> Unit
    ) {
        @Composable
        fun Run(composableSpec: ComposableSpec) {
            emitter(scope, composableSpec)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScopedEmitter) return false

            if (scope != other.scope) return false
            if (emitter != other.emitter) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scope.hashCode()
            result = 31 * result + emitter.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScopedEmitter(scope=$scope, emitter=$emitter)"
        }
    }

    /**
     * Each list keeps registration order, which is the chain getScopedEmitter walks.
     */
    val emitters = mutableMapOf<Key, MutableList<ScopedEmitter>>()
    val removed = mutableSetOf<Key>()

    init {
        // Negating priority sorts descending, so with priorities 5 and 1 the priority-5
        // contributor registers first and sits earlier in every chain.
        contributors.sortedBy {
            -it.priority
        }.forEach {
            log(Log.VERBOSE, "Catalog - $it contributing")
            it.block(this)
        }
    }

    fun getScopedEmitter(scope: CatalogScope, key: Key): ScopedEmitter? {
        val emitters = emitters[key] ?: return null
        if (emitters.isEmpty()) return null

        // Example with list [A, B, C]: a scope not in the list gets A, A's scope gets B, and C's
        // scope throws.
        val index = emitters.indexOfFirst { it.scope == scope }
        val scopedEmitter = when {
            index == -1 -> { // scope not found yet, must be the first definition
                emitters.first()
            }
            index == emitters.lastIndex -> { // scope found, but it's the last one, so we can't look at a further definition. Must be an error
                error("Illegal circular definition for $key")
            }
            else -> { // scope found, must not be the last, so we can retrieve the next more specific one
                emitters[index + 1]
            }
        }
        return scopedEmitter
    }

    /**
     * Adds [content] as a definition of spec type [T] (for [id], or for every id when null), in a
     * scope of its own. Definitions added later for the same key are reached from earlier ones
     * when those retrieve the same spec again in their own scope.
     */
    inline fun <reified T : ComposableSpec> register(id: String? = null, noinline content: @Composable CatalogScope.(T) -> Unit) {
        register(T::class.java, id, content)
    }

    fun <T : ComposableSpec> register(cls: Class<T>, id: String?, content: @Composable CatalogScope.(T) -> Unit) {
        // A fresh scope per registration identifies this definition's position in its chain.
        val scope = CatalogScope(this)
        val key = Key(id, cls)
        // cls.cast throws if the spec is not a T; retrieve builds keys from the spec's runtime
        // class.
        val emitter: @Composable CatalogScope.(ComposableSpec) -> Unit = { spec -> content(cls.cast(spec)) }
        // Appends to the end of any existing list and stores a new list for the key.
        emitters[key] = (emitters.getOrDefault(key, emptyList()) + ScopedEmitter(scope, emitter)).toMutableList()
        log(Log.VERBOSE, "Catalog - registered $key")
    }

    fun log(priority: Int, msg: String) {
        // Messages below WARN, including every VERBOSE message here, are dropped.
        if (priority >= Log.WARN) {
            Timber.log(priority, msg)
        }
    }

    @Composable
    fun retrieve(retrievingScope: CatalogScope, composableSpec: ComposableSpec, scopeId: String?) {
        // A class-wide removal wins over any id.
        if (Key(null, composableSpec::class.java) in removed) {
            log(Log.VERBOSE, "Catalog - not retrieving $composableSpec. It has been removed from the catalog for all IDs.")
            return
        }
        if (Key(scopeId, composableSpec::class.java) in removed) {
            log(Log.VERBOSE, "Catalog - not retrieving $composableSpec for ID $scopeId. It has been removed from the catalog for this ID.")
            return
        }

        // The lookup is redone only when the scope or key changes between recompositions.
        val definitionWithId = remember(retrievingScope, Key(scopeId, composableSpec::class.java)) {
            getScopedEmitter(retrievingScope, Key(scopeId, composableSpec::class.java)).also {
                log(Log.VERBOSE, "Catalog - retrieved $composableSpec with ID $scopeId in scope $retrievingScope")
            }
        }
        if (definitionWithId != null) {
            definitionWithId.Run(composableSpec)
            return
        }
        // Reached only when no id-specific definition exists; when scopeId is null this repeats
        // the same lookup.
        val definitionWithoutId = remember(retrievingScope, Key(null, composableSpec::class.java)) {
            getScopedEmitter(retrievingScope, Key(null, composableSpec::class.java)).also {
                log(Log.VERBOSE, "Catalog - retrieved $composableSpec with ID null in scope $retrievingScope")
            }
        }
        if (definitionWithoutId != null) {
            definitionWithoutId.Run(composableSpec)
            return
        }

        // Nothing is emitted when neither lookup finds a definition.
        log(Log.WARN, "Catalog - No definition found for $composableSpec with ID $scopeId in scope $retrievingScope")
    }
}
