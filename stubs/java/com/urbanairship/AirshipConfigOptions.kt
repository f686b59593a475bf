// Stand-in for the Airship SDK's AirshipConfigOptions: only the values the app sets and reads.
package com.urbanairship

import android.content.Context
import java.util.Properties

data class AirshipConfigOptions(
    val appKey: String,
    val appSecret: String,
    val inProduction: Boolean,
) {
    companion object {
        /** Reads assets/airshipconfig.properties as the SDK does; missing values stay empty. */
        fun loadDefaultOptions(context: Context): AirshipConfigOptions {
            val properties = Properties()
            runCatching { context.assets.open("airshipconfig.properties").use { properties.load(it) } }
            val inProduction = properties.getProperty("inProduction").toBoolean()
            val prefix = if (inProduction) "production" else "development"
            return AirshipConfigOptions(
                appKey = properties.getProperty("${prefix}AppKey", ""),
                appSecret = properties.getProperty("${prefix}AppSecret", ""),
                inProduction = inProduction,
            )
        }
    }
}
