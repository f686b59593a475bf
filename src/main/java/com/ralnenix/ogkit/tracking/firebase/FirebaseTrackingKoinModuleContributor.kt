package com.ralnenix.ogkit.tracking.firebase

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

public class FirebaseTrackingKoinModuleContributor : KoinModuleContributor {

    /**
     * This module declares no definitions, so contributing it adds nothing to the Koin graph.
     */
    override fun module(): Module = module {
    }

}
