/*
 * Models a load as Loading with no value, or as a value that is loaded, partial or refreshing.
 */
package com.ralnenix.ogkit.ui.loading

sealed interface LoadingState {

    data object Loading : LoadingState

    data class Loaded<T : Any>(val value: T) : LoadingState

    data class Partial<T : Any>(val value: T) : LoadingState

    data class Refreshing<T : Any>(val value: T) : LoadingState
}
