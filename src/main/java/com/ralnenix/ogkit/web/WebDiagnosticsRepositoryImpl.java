/*
 * Keeps the web view's current url and user agent, each in its own state flow that starts as null.
 * Each setter replaces the latest value.
 */
package com.ralnenix.ogkit.web;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WebDiagnosticsRepositoryImpl implements WebDiagnosticsRepository {
    public final MutableStateFlow<String> _currentUrl = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<String> _currentUserAgent = StateFlowKt.MutableStateFlow(null);

    /**
     * Null clears the stored url.
     */
    public final void setCurrentWebUrl(String url) {
        _currentUrl.setValue(url);
    }

    /**
     * Like the url setter, this overwrites the previous value, and passing null resets it to the
     * initial empty state.
     */
    public final void setCurrentUserAgent(String userAgent) {
        _currentUserAgent.setValue(userAgent);
    }
}
