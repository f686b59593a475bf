/*
 * Serializable sealed outcome: either Success wrapping a value or Error wrapping a
 * ValidationErrorModel.
 */
package de.fenmenia.shoppingappkit.base.data

import kotlinx.serialization.Serializable

@Serializable
sealed interface ValidationResult<T> {
    @Serializable
    data class Success<T>(val result: T) : ValidationResult<T>

    /**
     * T appears only as a type parameter, so an Error fits any expected result type.
     */
    @Serializable
    data class Error<T>(val error: ValidationErrorModel) : ValidationResult<T>
}
