/*
 * Base application that publishes its package name statically and owns a SupervisorJob cancelled
 * on terminate.
 */
package com.ralnenix.ogkit.base

import android.app.Application
import kotlinx.coroutines.SupervisorJob

abstract class BaseApplication : Application() {

    final override fun onCreate() {
        super.onCreate()
        BaseApplication.packageName = this.packageName
    }

    val supervisorJob = SupervisorJob()

    final override fun onTerminate() {
        super.onTerminate()
        supervisorJob.cancel()
    }

    companion object {
        /**
         * Reading this before onCreate runs throws, since it is lateinit.
         */
        lateinit var packageName: String
    }

}
