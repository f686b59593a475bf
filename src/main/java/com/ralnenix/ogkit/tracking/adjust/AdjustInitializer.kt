package com.ralnenix.ogkit.tracking.adjust

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.ralnenix.ogkit.base.koin.KoinInitializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Starts the Adjust SDK with the [AdjustConfig] from Koin and forwards activity resumes and
 * pauses to it.
 */
class AdjustInitializer : Initializer<Unit>, KoinComponent {

    override fun create(context: Context) {
        // Throws at startup if Koin holds no AdjustConfig. The SDK is started before the callbacks
        // are registered, so no resume reaches it unstarted.
        Adjust.initSdk(get<AdjustConfig>())
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Koin must be started first, because create resolves the config through get.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        KoinInitializer::class.java,
    )
}
