package com.ralnenix.ogkit.base.configuration;

import kotlinx.coroutines.flow.Flow;

public interface ConfigurationContributor {
    Flow getPartialConfigurations();

    /**
     * Priority orders contributors when their partial configurations are merged.
     */
    int getPriority();
}
