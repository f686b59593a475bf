/*
 * Gathers thirteen dependencies into one holder, so a web view model can receive them through a
 * single constructor argument. The constructor stores each argument in a final field and does no
 * checks or work of its own. Three of them are configuration flows rather than fixed values, so
 * readers must collect them to get the current settings and any later change. The remaining fields
 * are single service objects shared by reference.
 */
package com.ralnenix.ogkit.web.webview;

import android.view.accessibility.AccessibilityManager;

import com.ralnenix.ogkit.base.ActivityListener;
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration;
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration;
import com.ralnenix.ogkit.navigation.Navigator;
import com.ralnenix.ogkit.network.SessionRepository;
import com.ralnenix.ogkit.tracking.api.TrackingDealer;
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping;
import com.ralnenix.ogkit.web.FallbackUrlProvider;
import com.ralnenix.ogkit.web.WebFeatureConfiguration;
import com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController;

import de.fenmenia.nga.base.network.FenmeniaUserAgentProvider;

import kotlinx.coroutines.flow.Flow;

public final class WebViewModelDependencies {
    /**
     * Being a Flow, this yields the base url configuration over time. Code that needs the current
     * value must collect it rather than read a field.
     */
    public final Flow<BaseUrlFeatureConfiguration> baseUrlConfigFlow;
    public final Flow<WebFeatureConfiguration> webConfigFlow;
    public final Flow<BasicAuthFeatureConfiguration> basicAuthConfigFlow;
    /**
     * Stored under a shorter name than the constructor parameter fenmeniaUserAgentProvider.
     */
    public final FenmeniaUserAgentProvider userAgentProvider;
    public final SessionRepository sessionRepository;
    public final TrackingDealer trackingDealer;
    /**
     * Stored from the constructor parameter defaultUrlToTitleMapping under a shorter name.
     */
    public final DefaultUrlToTitleMapping urlToTitleMapping;
    /**
     * The provider only holds the contributor list it was built with.
     */
    public final FallbackUrlProvider fallbackUrlProvider;
    public final SslWebViewErrorHandler sslWebViewErrorHandler;
    public final Navigator navigator;
    public final WebFullscreenViewController webFullscreenViewController;
    public final ActivityListener activityListener;
    public final AccessibilityManager accessibilityManager;

    /**
     * Arguments are assigned in declaration order with no null checks, so a null is kept as is and
     * only fails later, when a consumer uses that field.
     */
    public WebViewModelDependencies(Flow<BaseUrlFeatureConfiguration> baseUrlConfigFlow, Flow<WebFeatureConfiguration> webConfigFlow, Flow<BasicAuthFeatureConfiguration> basicAuthConfigFlow, FenmeniaUserAgentProvider fenmeniaUserAgentProvider, SessionRepository sessionRepository, TrackingDealer trackingDealer, DefaultUrlToTitleMapping defaultUrlToTitleMapping, FallbackUrlProvider fallbackUrlProvider, SslWebViewErrorHandler sslWebViewErrorHandler, Navigator navigator, WebFullscreenViewController webFullscreenViewController, ActivityListener activityListener, AccessibilityManager accessibilityManager) {
        this.baseUrlConfigFlow = baseUrlConfigFlow;
        this.webConfigFlow = webConfigFlow;
        this.basicAuthConfigFlow = basicAuthConfigFlow;
        this.userAgentProvider = fenmeniaUserAgentProvider;
        this.sessionRepository = sessionRepository;
        this.trackingDealer = trackingDealer;
        this.urlToTitleMapping = defaultUrlToTitleMapping;
        this.fallbackUrlProvider = fallbackUrlProvider;
        this.sslWebViewErrorHandler = sslWebViewErrorHandler;
        this.navigator = navigator;
        this.webFullscreenViewController = webFullscreenViewController;
        this.activityListener = activityListener;
        this.accessibilityManager = accessibilityManager;
    }
}
