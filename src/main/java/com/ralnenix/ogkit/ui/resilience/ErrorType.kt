package com.ralnenix.ogkit.ui.resilience

import com.ralnenix.ogkit.base.resilience.OGKitError

/**
 * What the error UI tells the user: a missing connection, or that something else went wrong.
 */
enum class ErrorType {
    NO_INTERNET,
    GENERIC;

    companion object {
        /**
         * Every other error, other network errors included, maps to GENERIC.
         */
        fun fromError(error: OGKitError): ErrorType =
            if (error is OGKitError.NetworkException.NoInternetConnectionError) NO_INTERNET else GENERIC
    }
}
