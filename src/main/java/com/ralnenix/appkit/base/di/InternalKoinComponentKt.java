/*
 * Builds one shared Koin module when the class is first loaded, by running a definitions callback
 * against an empty module and then publishing it as baseModule.
 */
package com.ralnenix.appkit.base.di;

import com.ralnenix.appkit.base.JsonKt$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class InternalKoinComponentKt {
    public static final Module baseModule;

    static {
        JsonKt$$ExternalSyntheticLambda0 baseModuleDefinitions = new JsonKt$$ExternalSyntheticLambda0(11);
        Module module = new Module();
        // Registers the base definitions on the fresh module
        baseModuleDefinitions.invoke(module);
        baseModule = module;
    }
}
