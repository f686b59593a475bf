/*
 * Rewrites deeplinks that use either legacy scheme to the fenmenia scheme, then hands the launch
 * to the shared splash logic.
 */
package de.fenmenia.nga.base

import android.os.Bundle

import com.ralnenix.ogkit.splash.SplashActivity
import de.fenmenia.nga.FenmeniaActivity

import java.util.Locale

class FenmeniaSplashActivity : SplashActivity<FenmeniaActivity>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lowercasing lets mixed-case schemes match.
        val scheme = intent.scheme?.lowercase(Locale.ROOT)
        if (scheme == "bonprixapp" || scheme == "bonprixxapp") {
            // we're replacing deeplink. bonprixapp -> fenmenia
            intent.data = intent.data?.buildUpon()?.scheme("fenmenia")?.build()
        }
        // Runs after the rewrite, so the base activity sees the new data.
        super.onCreate(savedInstanceState)
    }
}
