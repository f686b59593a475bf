/*
 * Callback that takes the previous and the new base URL strings.
 */
package com.ralnenix.ogkit.base.configuration.features;

public interface BaseUrlWillChangeCallback {
    void onBaseUrlWillChange(String previousBaseUrl, String newBaseUrl);
}
