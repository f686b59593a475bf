package com.ralnenix.ogkit.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<S, E>(
    initialState: S,
) : ViewModel() {

    private val _state: MutableStateFlow<S> = MutableStateFlow(initialState)

    /**
     * The state flow for all the state changes
     */
    val state = _state.asStateFlow()

    private var observation: Job? = null

    private val _effect = MutableSharedFlow<E>()

    /**
     * The shared flow for all the effect changes
     */
    val effect = _effect.asSharedFlow()

    /**
     * Cancels the running observation and launches [block] in the [viewModelScope] instead.
     */
    @Synchronized
    fun observe(block: suspend () -> Unit) {
        // Cancelling first keeps at most one observation running; a second call replaces the
        // earlier block instead of collecting twice.
        observation?.cancel()

        observation = viewModelScope.launch {
            block()
        }
    }

    /**
     * Emits [effect] to the [effect] flow.
     */
    fun triggerEffect(effect: E) {
        // emit suspends until every subscriber has taken the value, since the shared flow has no
        // buffer or replay; launching keeps callers from blocking, and effects sent with no
        // subscriber are lost.
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * Update the existing state in [StateFlow]
     */
    fun updateState(
        block: S.() -> S,
    ) {
        // update retries the block if another thread changed the state meanwhile, so block must be
        // free of side effects.
        _state.update { it.block() }
    }

}
