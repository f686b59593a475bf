package com.ralnenix.ogkit.ui.catalog;

/**
 * Specification of a composable shown in the UI catalog.
 **/
public interface ComposableSpec {}
