/*
 * Holds a lazily created Koin application and, when the class loads, builds a second module from
 * its own definitions and pairs it with the shared base module.
 */
package com.ralnenix.appkit.base.di;

import androidx.core.net.UriKt;

import co.touchlab.stately.collections.ConcurrentMutableList;

import coil3.util.FileSystemsKt;

import com.ralnenix.appkit.base.JsonKt$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.gallery.GalleryRoute$$ExternalSyntheticLambda0;

import java.util.ArrayList;

import kotlin.SynchronizedLazyImpl;

import org.koin.core.module.Module;

public abstract class InternalKoinContext {
    /**
     * SynchronizedLazyImpl runs its initializer under a lock, so concurrent first reads get the
     * same single instance.
     */
    public static final SynchronizedLazyImpl koinApplication$delegate = FileSystemsKt.lazy(new GalleryRoute$$ExternalSyntheticLambda0(2));

    static {
        // Reading this field first runs InternalKoinComponentKt's static initializer, so the base
        // definitions exist before they are paired.
        Module baseModule = InternalKoinComponentKt.baseModule;
        JsonKt$$ExternalSyntheticLambda0 appModuleDefinitions = new JsonKt$$ExternalSyntheticLambda0(10);
        Module appModule = new Module();
        appModuleDefinitions.invoke(appModule);

        UriKt.listOf(new Module[]{baseModule, appModule});
        new ConcurrentMutableList(null, new ArrayList());
    }
}
