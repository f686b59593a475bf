/*
 * Keeps one process-wide immutable set of running entries in a state flow, and removes entries
 * from it without taking a lock.
 */
package androidx.compose.runtime

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.MutableStateFlow

class Recomposer {
    companion object {
        private val _runningRecomposers = MutableStateFlow<PersistentSet<NeverEqualPolicy>>(persistentSetOf())

        private fun removeRunning(info: NeverEqualPolicy) {
            // Retry until the removal is published without a concurrent update in between
            while (true) {
                val old = _runningRecomposers.value
                val new = old.remove(info)
                // An unchanged set means the entry was absent, so nothing is written; a failed
                // compareAndSet means another writer changed the value, so the loop reads again.
                if (old === new || _runningRecomposers.compareAndSet(old, new)) break
            }
        }
    }
}
