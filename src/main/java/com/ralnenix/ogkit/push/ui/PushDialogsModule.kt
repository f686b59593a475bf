/*
 * Wires a preference-backed opt-in source and a system-side source into one repository. The
 * settings view model then receives these with the push and URL mapping configuration flows.
 */
package com.ralnenix.ogkit.push.ui

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushSystemDataSource
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

/**
 * Koin declarations of the push feature: the opt-in state (stored choice plus system permission), its sources and
 * the push settings' view model.
 */
val pushDialogs: ModuleDeclaration = {
    single {
        // Creating the DataStore inside this single keeps one instance for the file, as DataStore
        // allows only one active instance per file.
        PushOptInLocalDataSource(
            dataStore = PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("pushOptIn") },
            context = androidContext(),
        )
    }
    single { PushSystemDataSource(getConfigFlow<PushFeatureConfiguration>(), androidContext()) }
    single { PushOptInRepository(get(), get()) }
    viewModel {
        // Each get() is typed by its parameter position in the constructor, while the two
        // configuration flows are passed explicitly.
        PushSettingsViewModel(get(), get(), get(), get(), getConfigFlow<PushFeatureConfiguration>(), getConfigFlow<UrlMappingFeatureConfig>())
    }
}
