/*
 * Acts as a DataStore serializer with a null default whose read and write run JsonDataStoreReader
 * and JsonDataStoreWriter blocks on the IO dispatcher, as a Ktorfit class provider that builds
 * _ForYouApiImpl from a Ktorfit instance, and as the holder of a helper that clips a ViewGroup to
 * rounded corners. Both serializer methods cast their streams, to FileInputStream and
 * UncloseableOutputStream, so any other stream type fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.valnetra

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream

import de.fenmenia.nga.JsonDataStoreReader
import de.fenmenia.nga.JsonDataStoreWriter
import de.fenmenia.shoppingappkit.foryou._ForYouApiImpl
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class Link() : Serializer<Any?>, ClassProvider<Any> {

    override val defaultValue: Any?
        get() = null

    override suspend fun readFrom(input: InputStream): Any? {
        // The reader object is cast to a suspend block and run by withContext, so its result
        // becomes the value returned to DataStore.
        return withContext(
            Dispatchers.IO, JsonDataStoreReader(input as FileInputStream, null, 0) as suspend CoroutineScope.() -> Any?
        )
    }

    override suspend fun writeTo(t: Any?, output: OutputStream) {
        withContext(
            Dispatchers.IO,
            JsonDataStoreWriter(t, output as UncloseableOutputStream, null, 0) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * The built API shares the Ktorfit instance's base URL and HTTP client, with a converter
     * helper bound to the same instance.
     */
    override fun create(_ktorfit: Ktorfit): Any {
        return _ForYouApiImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
    }

    companion object {
        @JvmStatic
        fun setClipPathBorderRadius(viewGroup: ViewGroup?, borderRadius: Float) {
            // Converts dp to pixels using the view group's display metrics, e.g. 8 dp at density
            // 2.0 becomes 16 px; a null view group throws.
            val adjustedRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderRadius,
                viewGroup!!.resources.displayMetrics
            )
            // A zero radius turns clipping off and restores the plain bounds outline instead of a
            // rounded one.
            if (adjustedRadius != 0f) {
                viewGroup.clipToOutline = true
                viewGroup.outlineProvider = object : ViewOutlineProvider() {
                    // Width and height are read each time the outline is requested, so the rounded
                    // corners follow later size changes.
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, adjustedRadius)
                    }
                }
            } else {
                viewGroup.clipToOutline = false
                viewGroup.outlineProvider = ViewOutlineProvider.BOUNDS
            }
        }
    }

    constructor(manager: LockBasedStorageManager) : this() {
        // Touches the storage manager class and builds a map that is not kept.
        LockBasedStorageManager.NO_LOCKS
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

}
