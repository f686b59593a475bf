package com.ralnenix.ogkit.base.koin;

import androidx.core.net.UriKt;

import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.module.Module;

public interface KoinModuleContributor {
    /**
     * Defaults to no dependencies.
     */
    default List dependencies() {
        return EmptyList.INSTANCE;
    }

    default Module module() {
        return new Module();
    }

    /**
     * Wraps the single module() result; override this to contribute several modules.
     */
    default List modules() {
        return UriKt.listOf(new Module[]{module()});
    }
}
