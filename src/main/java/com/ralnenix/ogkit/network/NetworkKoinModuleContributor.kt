package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

private val mutex = Mutex()

private suspend inline fun Koin.baseUrlScope(configuration: BaseUrlFeatureConfiguration): Scope {
    // Scope id combines class name and configuration hash; equal configurations reuse one scope.
    val scopeId = "${BaseUrlFeatureConfiguration::class.getFullName()}@${configuration.hashCode()}"
    val scopeRegistry = scopeRegistry

    // A lock-free lookup first keeps the common path cheap; the mutex is taken only when the scope
    // is missing.
    return scopeRegistry.getScopeOrNull(scopeId = scopeId) ?: run {
        // Look up again under the lock so concurrent callers share one scope
        mutex.withLock {
            scopeRegistry.getScopeOrNull(scopeId = scopeId) ?: scopeRegistry.createScope(
                scopeId = scopeId,
                qualifier = TypeQualifier(BaseUrlFeatureConfiguration::class),
                source = null,
            )
        }
    }
}
