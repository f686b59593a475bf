package com.ralnenix.ogkit.assortment.api;

/**
 * Empty interface that declares no methods, so any class can implement it.
 */
public interface AssortmentNavigator {
}
