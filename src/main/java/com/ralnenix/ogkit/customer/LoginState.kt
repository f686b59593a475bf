/*
 * Represents the customer's login status as undetermined, logged out, or logged in.
 */
package com.ralnenix.ogkit.customer

sealed class LoginState {
    data object Unknown : LoginState()
    data object LoggedOut : LoginState()
    /**
     * Being logged in does not guarantee a first name, which may be null.
     */
    data class LoggedIn(
        val firstName: String?,
    ) : LoginState()
}
