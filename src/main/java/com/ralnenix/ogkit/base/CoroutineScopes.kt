package com.ralnenix.ogkit.base

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.scope.Scope

/**
 * A scope on the application's supervisor job (bound in [BaseKoinModuleContributor]), so work
 * started by Koin definitions ends with the application.
 */
fun Scope.getCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Default): CoroutineScope =
    CoroutineScope(get<CompletableJob>() + dispatcher)
