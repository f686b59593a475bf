/*
 * Maps a DataStore CorruptionException to a fallback value, ignoring the exception itself: null
 * for kinds 0 to 3, an empty string list otherwise.
 */
package de.fenmenia.nga

import androidx.datastore.core.CorruptionException

class FenmeniaCorruptionHandler(
    private val kind: Int,
) : (CorruptionException) -> Any? {
    override fun invoke(exception: CorruptionException): Any? {
        return when (kind) {
            0 -> null
            1 -> null
            2 -> null
            3 -> null
            else -> emptyList<String>()
        }
    }
}
