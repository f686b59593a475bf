/*
 * AndroidX Startup initializer that, after Adjust's own initializer, waits in a coroutine for the
 * base-URL configuration and then asks Adjust for its adid to store as a cookie for the web URL.
 */
package de.fenmenia.nga.base.tracking

import android.content.Context
import android.webkit.CookieManager
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.koin.getCoroutineScope
import com.ralnenix.ogkit.tracking.adjust.AdjustInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AdjustEnvironmentSupervisionInitializer : Initializer<Unit>, KoinComponent {

    override fun create(context: Context) {
        // Launching on the shared scope lets create return at once, while the work finishes later.
        getCoroutineScope().launch {
            // first() suspends until the configuration flow emits and then stops collecting, so
            // later URL changes do not move the cookie.
            val baseUrlConfiguration = get<ConfigurationRepository>().getConfigFlow<BaseUrlFeatureConfiguration>().first()
            val cookieManager = CookieManager.getInstance()
            // Set adjust's id in the cookie of the web base url
            Adjust.getAdid { adid ->
                cookieManager.setCookie(baseUrlConfiguration.web, "adid=$adid")
            }
        }
    }

    /**
     * Startup runs each listed initializer first, so Adjust is set up before getAdid is called.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(
            AdjustInitializer::class.java
        )
    }
}
