package de.fenmenia.nga.customer

import com.ralnenix.ogkit.customer.LoginState

/**
 * Outcome of a customer request: [isSuccess] tells whether the shop answered; it then gives the logged-in
 * [customer], or null when nobody is logged in. A failed request carries the HTTP status in [errorCode], if any.
 */
sealed class LoginStatus {
    data class LoggedIn(
        val isSuccess: Boolean,
        val customer: CustomerLoginResource? = null,
        val errorCode: Int? = null,
    ) : LoginStatus()

    /** A failed request leaves the state unknown; an answer without a customer means logged out. */
    fun toLoginState(): LoginState = when (this) {
        is LoggedIn -> when {
            // isSuccess is checked first, so a failed request gives Unknown even if it carries a
            // customer.
            !isSuccess -> LoginState.Unknown
            customer == null -> LoginState.LoggedOut
            else -> LoginState.LoggedIn(customer.firstName)
        }
    }
}
