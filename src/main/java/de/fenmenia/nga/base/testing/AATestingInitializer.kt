/*
 * Startup initializer that resolves AATestingSetup from Koin and invokes it in a launched
 * coroutine, so create returns without waiting for it.
 */
package de.fenmenia.nga.base.testing

import android.content.Context

import androidx.startup.Initializer

import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.koin.getCoroutineScope

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AATestingInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        getCoroutineScope().launch {
            get<AATestingSetup>()()
        }
    }

    /**
     * Listing KoinInitializer makes androidx.startup run it first, so that get can resolve the
     * setup.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        KoinInitializer::class.java,
    )
}
