/*
 * Onboarding-package catalog contributor that only forwards its function argument to the shared
 * base constructor.
 */
package com.ralnenix.ogkit.onboarding;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class OnboardingElementCatalogContributor extends ElementCatalogContributorImpl {
    public OnboardingElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
