/*
 * Starts Koin at app startup through AndroidX Startup. It plants the caching Timber tree, then
 * loads the modules of contributor classes listed in the manifest meta-data, passing the
 * application context wrapped in LocaleContextWrapper. Contributors are found by reflection and
 * built with their no-arg constructor. getModules orders them so each contributor's modules come
 * after those of its dependencies. Both the Koin startup and the whole create call are timed with
 * traces.
 */
package com.ralnenix.ogkit.base.koin

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.startup.Initializer
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import com.ralnenix.ogkit.base.LocaleContextWrapper
import com.ralnenix.ogkit.base.firebase.CachingTimberTree
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

class KoinInitializer : Initializer<Unit> {

    @AddTrace(name = "KoinInitializer.create")
    override fun create(context: Context) {
        val trace = FirebasePerformance.startTrace("KoinInitializer.create")

        // Planted before Koin starts, so log calls made while the modules load already reach this
        // tree.
        Timber.plant(CachingTimberTree)

        val startKoinTrace = LogPerformanceService.LogTrace("KoinInitializer.startKoin", Log.INFO)
        startKoinTrace.start()
        startKoin {
            androidContext(LocaleContextWrapper(context.applicationContext))
            // metaData is filled only because getApplicationInfoCompat passes GET_META_DATA. With
            // no meta-data the empty Bundle yields no modules. Keys whose value isn't the marker
            // string are skipped, and so are classes that don't implement KoinModuleContributor. A
            // listed class that can't be found, or that has no public no-arg constructor, makes
            // the call throw and fails startup.
            val metaData = context.packageManager
                .getApplicationInfoCompat(context.packageName).metaData ?: Bundle.EMPTY
            // Contributors are registered as manifest meta-data entries whose key is the class name
            modules(
                metaData.keySet().asSequence()
                    .filter { metaData.get(it) == "ogkit.koinModuleContributor" }
                    .map { Class.forName(it) }
                    .filter { KoinModuleContributor::class.java.isAssignableFrom(it) }
                    .map { it.getConstructor().newInstance() as KoinModuleContributor }
                    .getModules()
            )
        }
        startKoinTrace.stop()

        trace.stop()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        // No dependencies on any other components
        return mutableListOf<Class<out Initializer<*>?>?>()
    }

    // Collects the modules so that every contributor comes after the contributors it depends on
    private fun Sequence<KoinModuleContributor>.getModules(): List<Module> {
        // Classes of contributors whose modules are already added. A contributor is ready once
        // every entry of its dependencies() is in this set.
        val loaded = LinkedHashSet<Class<*>>()
        val modules = ArrayList<Module>()
        val remaining = toMutableList()
        var size: Int
        do {
            // ready is computed before the loop runs, so a contributor unlocked during this pass
            // waits for the next one. Example: A has no dependencies and B depends on A. Pass 1
            // adds A's modules, pass 2 adds B's, and then remaining is empty.
            val ready = remaining.filter { contributor ->
                contributor.dependencies().all { it in loaded }
            }
            size = ready.size
            for (contributor in ready) {
                modules.addAll(contributor.modules())
                loaded.add(contributor.javaClass)
                remaining.remove(contributor)
            }
        } while (remaining.isNotEmpty() && size != 0)
        // A pass that finds nothing ready while contributors remain means a cycle, such as A and B
        // depending on each other. A dependency on a class that no registered contributor has also
        // ends here.
        if (size == 0 && remaining.isNotEmpty()) {
            error(
                "Not all dependencies could be fulfilled. These contributors have at least one cyclic dependency: " +
                    remaining.joinToString(",") { it.javaClass.simpleName }
            )
        }
        return modules
    }
}

private fun PackageManager.getApplicationInfoCompat(packageName: String): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }
