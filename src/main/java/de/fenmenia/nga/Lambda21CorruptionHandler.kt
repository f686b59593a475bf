/*
 * Corruption handler for saved push opt-in state. Whatever the exception and whatever id holds,
 * invoke drops the error and returns defaultState.
 */
package de.fenmenia.nga

import androidx.datastore.core.CorruptionException
import com.ralnenix.ogkit.push.data.SavedPushOptInState

internal class Lambda21CorruptionHandler(val defaultState: SavedPushOptInState, val id: Int) : Function1<CorruptionException, SavedPushOptInState> {
    override fun invoke(exception: CorruptionException): SavedPushOptInState {
        return when (id) {
            0 -> defaultState
            else -> defaultState
        }
    }
}
