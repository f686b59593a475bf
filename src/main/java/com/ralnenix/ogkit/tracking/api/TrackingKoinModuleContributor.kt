package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This [KoinModuleContributor] makes the [TrackingDealer] available for injection.
 */
public class TrackingKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // the consent store and its readers (branch 10 of ComposeFragmentLambda4 written out); one DataStore per file
        single<DataStore<Preferences>> {
            PreferenceDataStoreFactory.create { get<Context>().preferencesDataStoreFile("tracking_consent") }
        }
        single { TrackingConsentLocalDataSource(get()) }
        single { TrackingConsent(getCoroutineScope(), get()) }
        // A single instance, so every injection point within one Koin container shares the same
        // TrackingDealer.
        single { TrackingDealer(getCoroutineScope(), get(), getConfigStateFlow()) }
    }

    private companion object

}
