package com.ralnenix.ogkit.push.ui

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushSystemDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ModuleDeclaration

/**
 * Koin declarations of the push feature: the opt-in state (stored choice plus system permission) and its sources.
 */
val pushDialogs: ModuleDeclaration = {
    single {
        PushOptInLocalDataSource(
            dataStore = PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("pushOptIn") },
            context = androidContext(),
        )
    }
    single { PushSystemDataSource(getConfigFlow<PushFeatureConfiguration>(), androidContext()) }
    single { PushOptInRepository(get(), get()) }
}
