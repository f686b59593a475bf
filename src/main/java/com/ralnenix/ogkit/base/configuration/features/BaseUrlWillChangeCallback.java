package com.ralnenix.ogkit.base.configuration.features;

public interface BaseUrlWillChangeCallback {
}
