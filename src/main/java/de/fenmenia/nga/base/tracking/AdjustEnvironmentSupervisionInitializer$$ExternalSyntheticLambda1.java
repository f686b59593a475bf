/*
 * Adjust adid callback that writes a cookie of the form adid=<id> through the given CookieManager,
 * for the web URL held by a base-URL configuration.
 */
package de.fenmenia.nga.base.tracking;

import android.webkit.CookieManager;

import com.adjust.sdk.OnAdidReadListener;
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration;

// Sets adjust's id in the cookie
public final class AdjustEnvironmentSupervisionInitializer$$ExternalSyntheticLambda1 implements OnAdidReadListener {
    public final CookieManager cookieManager;
    public final BaseUrlFeatureConfiguration baseUrlConfiguration;

    public AdjustEnvironmentSupervisionInitializer$$ExternalSyntheticLambda1(CookieManager cookieManager,
            BaseUrlFeatureConfiguration baseUrlConfiguration) {
        this.cookieManager = cookieManager;
        this.baseUrlConfiguration = baseUrlConfiguration;
    }

    @Override // com.adjust.sdk.OnAdidReadListener
    public final void onAdidRead(String adid) {
        // The URL is requested from the configuration when the callback fires, not when the
        // listener is built.
        String web = baseUrlConfiguration.getWeb();
        // A null adid yields the text adid=null through string concatenation.
        String cookie = "adid=" + adid;
        cookieManager.setCookie(web, cookie);
    }
}
