package com.ralnenix.ogkit.web;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class WebDiagnosticsRepositoryImpl implements WebDiagnosticsRepository {
    /**
     * Both flows start at null, which stands for no url or user agent known yet.
     */
    public final StateFlowImpl _currentUrl = FlowKt.MutableStateFlow(null);
    public final StateFlowImpl _currentUserAgent = FlowKt.MutableStateFlow(null);
}
