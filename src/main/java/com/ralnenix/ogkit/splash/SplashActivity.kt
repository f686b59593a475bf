package com.ralnenix.ogkit.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.base.BaseActivity
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class SplashActivity<A : Activity> : BaseActivity() {
    protected val vm: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // here we configure the splashscreen implementation.
        val splash = installSplashScreen()

        // the splashscreen stays on screen as long as this activity is shown
        splash.setKeepOnScreenCondition { true }
        // Must run before startSplash reads the intent.
        installDeepLinkFixer()


        // start splash
        vm.startSplash(intent, referrer)
        // Actions run in the lifecycle scope so they stop when the activity is destroyed.
        lifecycleScope.launch {
            vm.performSplashActions(this@SplashActivity)
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest launch.
        setIntent(intent)
    }

    // an intent relaunched from the recents list still carries its old deep link, so drop it
    private fun installDeepLinkFixer() {
        // Checks whether the history flag is set: ORing it in leaves the flags unchanged only
        // then.
        if ((intent.flags or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == intent.flags) {
            intent.data = null
        }
    }
}
