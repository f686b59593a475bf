package com.ralnenix.ogkit.base.configuration;

public interface FeatureConfiguration {
    String getIdentifier();
}
