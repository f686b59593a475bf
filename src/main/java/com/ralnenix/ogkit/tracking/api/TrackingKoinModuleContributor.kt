package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.JsonDataStoreSerializer
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This [KoinModuleContributor] makes the [TrackingDealer] available for injection.
 */
public class TrackingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // the consent store and its readers (branches 8-10 of OGAssetsIconsLambda0 written out); one DataStore per
        // file, and a corrupt file is replaced by the default consent
        single {
            val defaultState = TrackingConsentState()
            DataStoreFactory.create(
                serializer = JsonDataStoreSerializer(defaultState, 6),
                corruptionHandler = ReplaceFileCorruptionHandler { defaultState },
                migrations = emptyList(),
                produceFile = DataStoreFileProvider(androidContext(), 3),
            )
        }
        single { TrackingConsentLocalDataSource(get<DataStore<TrackingConsentState>>()) }
        single { TrackingConsent(getCoroutineScope(Dispatchers.Default), get()) }
        // A single instance, so every injection point within one Koin container shares the same
        // TrackingDealer.
        single { TrackingDealer(getCoroutineScope(), get(), getConfigStateFlow()) }
        // created when Koin starts: every bound tracking service, so each one collects the dealer's events from the
        // start (branch 10 of ComposeFragmentLambda4 with its definition, branch 12 of OGAssetsIconsLambda0)
        single(createdAtStart = true) { getAll<TrackingService>().distinctBy { it::class } }
    }

    private companion object

}
