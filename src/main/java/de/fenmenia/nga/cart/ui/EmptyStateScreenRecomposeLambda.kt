/*
 * Restarts the cart or wishlist empty-state screen when the runtime recomposes it. The captured
 * scope, login flag and onAction are passed back to an EmptyStateScreen function together with the
 * composer the runtime supplies.
 */
package de.fenmenia.nga.cart.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.room.Room
import androidx.tracing.Trace
import com.ralnenix.ogkit.ui.catalog.CatalogScope

class EmptyStateScreenRecomposeLambda(
    private val scope: CatalogScope,
    private val isLoggedIn: Boolean,
    private val onAction: Function1<*, *>,
    changedFlags: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {

    // Re-runs the empty state screen when its scope is invalidated; kind 0 is the cart, any other the wishlist.
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // The flags come from updateChangedFlags on a fixed value rather than from the
                // incoming changed argument, so every restart reports the same parameter state.
                val updatedFlags = updateChangedFlags(9)
                Trace.EmptyStateScreen(scope, isLoggedIn, onAction, composer, updatedFlags)
            }
            else -> {
                // This branch uses the same fixed flags as the cart branch, but calls the
                // wishlist's EmptyStateScreen.
                val updatedFlags = updateChangedFlags(9)
                Room.EmptyStateScreen(scope, isLoggedIn, onAction, composer, updatedFlags)
            }
        }
    }
}
