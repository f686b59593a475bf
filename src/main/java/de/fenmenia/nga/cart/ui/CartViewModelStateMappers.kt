/*
 * Builds a reducer that ignores the previous state and yields Loaded, with empty meaning zero cart
 * items and a flag for logged-in customers.
 */
package de.fenmenia.nga.cart.ui

import com.ralnenix.ogkit.customer.BadgesState
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.ui.loading.LoadingState

internal fun cartStateMapper(pair: Pair<BadgesState, LoginState>) = { _: LoadingState ->
    LoadingState.Loaded(
        CartState(
            pair.first.cartItemCount == 0,
            pair.second is LoginState.LoggedIn,
        )
    )
}
