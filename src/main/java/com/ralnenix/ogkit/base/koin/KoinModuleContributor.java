/*
 * Supplies Koin modules with defaults: modules() wraps module(), which returns an empty module,
 * and dependencies() lists none.
 */
package com.ralnenix.ogkit.base.koin;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public interface KoinModuleContributor {
    default List<Class<? extends KoinModuleContributor>> dependencies() {
        return CollectionsKt.emptyList();
    }

    default Module module() {
        return new Module();
    }

    /**
     * Overriding only module() is enough, because this calls it each time and builds a new list.
     */
    default List<Module> modules() {
        return CollectionsKt.listOf(module());
    }
}
