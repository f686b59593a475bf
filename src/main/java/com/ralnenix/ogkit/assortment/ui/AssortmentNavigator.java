package com.ralnenix.ogkit.assortment.ui;

import com.ralnenix.ogkit.assortment.api.AssortmentRepository;
import com.ralnenix.ogkit.navigation.Navigator;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

public final class AssortmentNavigator implements com.ralnenix.ogkit.assortment.api.AssortmentNavigator {
    public final ReadonlyStateFlow config;
    public final AssortmentRepository assortmentRepository;

    /**
     * The navigator argument is accepted but never stored.
     */
    public AssortmentNavigator(Navigator navigator, ReadonlyStateFlow config, AssortmentRepository assortmentRepository) {
        this.config = config;
        this.assortmentRepository = assortmentRepository;
    }
}
