package com.ralnenix.ogkit.base.configuration

import com.ralnenix.ogkit.base.getCoroutineScope
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.serializer
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * The configuration of feature [T] under its identifier, else under its [AlternativeFeatureId]s in their order;
 * the default instance of [T] while none is configured.
 */
internal inline fun <reified T : FeatureConfiguration> ConfigurationRepository.getConfigFlow(): Flow<T> {
    // createInstance needs a constructor whose parameters all have defaults; this instance also
    // supplies the identifier.
    val feature = T::class.createInstance()
    val serializer = serializer<T>()
    val alternativeFeatures = feature.javaClass.getAnnotationsByType(AlternativeFeatureId::class.java)
    // With identifier "a" and alternatives "b", "c": combine(combine(a, b), c), giving a's value,
    // else b's, else c's. Nothing is emitted until every flow has emitted once.
    return (listOf(getOrNull(feature.identifier, serializer)) + alternativeFeatures.map { getOrNull(it.identifier, serializer) })
        .reduce { acc, next -> combine(acc, next) { current, alternative -> current ?: alternative } }
        .map {
            // Only when the identifier and every alternative give null.
            it ?: feature.also { Timber.i("Flow for ${T::class} (including alternative names) emitting default instance") }
        }
}

internal inline fun <reified T : FeatureConfiguration> Scope.getConfigFlow(): Flow<T> =
    get<ConfigurationRepository>().getConfigFlow<T>()

/**
 * [getConfigFlow] held hot on the application's scope, so `value` can be read at once.
 */
internal inline fun <reified T : FeatureConfiguration> Scope.getConfigStateFlow(): StateFlow<T> =
    getConfigFlow<T>().stateIn(getCoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, T::class.createInstance())
