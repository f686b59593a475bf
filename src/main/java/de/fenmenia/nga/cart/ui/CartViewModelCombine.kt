/*
 * Packs badge and login states into one Pair for the cart mapper.
 */
package de.fenmenia.nga.cart.ui

import com.ralnenix.ogkit.customer.BadgesState
import com.ralnenix.ogkit.customer.LoginState

internal fun badgesAndLogin(
    badges: BadgesState,
    loginState: LoginState,
) = badges to loginState
