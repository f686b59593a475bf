package com.ralnenix.ogkit.base.koin

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent

/**
 * A scope on the application's supervisor job, so work started here ends with the application.
 */
fun KoinComponent.getCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Default): CoroutineScope =
    CoroutineScope(getKoin().get<CompletableJob>() + dispatcher)
