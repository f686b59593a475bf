/*
 * Adapts one Android Context to several unrelated library roles: an emoji metadata loader, a media
 * codec adapter factory, an image model loader factory and a raw resource opener. The integer
 * classId is fixed at construction and picks the behavior in the methods that switch on it. Value
 * 5 selects AssetFileDescriptor handling in open, close and getDataClass, while other values use
 * InputStream, so those three methods agree for one instance. The build() method assembles a
 * transport runtime component from the stored context and needs that context to be non-null.
 */
package androidx.navigation.internal

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import androidx.collection.internal.Lock
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.font.TypefaceCompatApi26
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.DisplayCutoutCompat.Api31Impl
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.BlockRunner
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.common.util.`Util$$ExternalSyntheticLambda1` as ExternalSyntheticLambda1
import androidx.media3.exoplayer.mediacodec.`AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0` as ExternalSyntheticLambda0
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.room.concurrent.FileLock
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2` as ExternalSyntheticLambda2
import coil3.request.AndroidRequestService
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.DirectResourceLoader.ResourceOpener
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent.TransportRuntimeComponentImpl
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory.InstanceHolder
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.tasks.zza
import com.google.android.gms.tasks.zzr
import com.google.android.gms.tasks.zzs
import com.urbanairship.PushProviders.LazyLoader
import io.ktor.client.request.HttpRequestData
import io.valnetra.Tag
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jdk7.AutoCloseableKt
import org.koin.core.Koin

/**
 * Which interface role an instance plays is decided by the caller, while classId only changes
 * behavior inside the methods that read it.
 */
class NavContext : Any,
        MetadataRepoLoader,
        MediaCodecAdapter.Factory,
        ModelLoaderFactory,
        ResourceOpener {

    /**
     * Values read are 5, 6, 7 in build(multiModelLoaderFactory) and 5 in open, close and
     * getDataClass; every other value takes the default branch.
     */
    val classId: Int
    /**
     * Nullable and mutable: build() throws while it is null, createAdapter treats null as lacking
     * the device feature, and loadBlocking requires it for resource fonts.
     */
    var context: Context? = null

    /**
     * Leaves context null with classId 9, so build() throws until context is assigned.
     */
    constructor() {
        this.classId = 9
    }

    /**
     * Keeps the given context exactly as passed, possibly null, without switching to its
     * application context.
     */
    constructor(context: Context?, classId: Int, flag: Boolean) {
        this.classId = classId
        this.context = context
    }

    /**
     * Every branch stores the application context rather than the passed context.
     */
    constructor(context: Context, classId: Int) {
        this.classId = classId
        when (classId) {
            2 -> this.context = context.applicationContext
            10 -> {
                // For classId 10, both the passed context and its application context must be
                // non-null before being stored.
                zzae.checkNotNull(context)
                val application: Context? = context.applicationContext
                zzae.checkNotNull(application)
                this.context = application
            }
            else -> this.context = context.applicationContext
        }
    }

    /**
     * Each provider assignment reads fields set by earlier steps, so reordering these steps would
     * pass unset providers into later ones.
     */
    fun build(): TransportRuntimeComponentImpl {
        val context = this.context
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        } else {
            val transportRuntimeComponentImpl = TransportRuntimeComponentImpl()
            // DoubleCheck.provider memoizes the wrapped provider, so the executor is created once
            // and shared by every dependent provider.
            transportRuntimeComponentImpl.executorProvider = DoubleCheck.provider(InstanceHolder.INSTANCE)
            // Wraps the already-checked context as a provider that the later providers share.
            val instanceFactory = InstanceFactory(context)
            transportRuntimeComponentImpl.setApplicationContextProvider = instanceFactory
            val innerProvider =
                zzs(4, instanceFactory)
            transportRuntimeComponentImpl.metadataBackendRegistryProvider =
                DoubleCheck.provider(
                    FileLock(
                        11,
                        instanceFactory,
                        innerProvider
                    )
                )
            // Read back from the component so later providers take the same context provider
            // instance.
            val setApplicationContextProvider =
                transportRuntimeComponentImpl.setApplicationContextProvider
            transportRuntimeComponentImpl.schemaManagerProvider = zza(
                2,
                setApplicationContextProvider
            )
            val provider = DoubleCheck.provider(
                zzs(5, setApplicationContextProvider)
            )
            transportRuntimeComponentImpl.packageNameProvider = provider
            val schemaManagerProvider =
                transportRuntimeComponentImpl.schemaManagerProvider
            val androidRequestService =
                AndroidRequestService(
                    15,
                    schemaManagerProvider,
                    provider
                )
            // The event store provider is memoized and then passed several times below, so every
            // consumer receives one shared store.
            val provider2 = DoubleCheck.provider(androidRequestService)
            transportRuntimeComponentImpl.sQLiteEventStoreProvider = provider2
            val applicationContextProvider = transportRuntimeComponentImpl.setApplicationContextProvider
            // Combines the context and event store providers with a new Lock; the result feeds
            // provider8, lazy8 and repo.
            val lazyLoader = LazyLoader(
                applicationContextProvider,
                provider2,
                Lock(25),
                17
            )
            val provider3 = transportRuntimeComponentImpl.executorProvider
            val provider4 =
                transportRuntimeComponentImpl.metadataBackendRegistryProvider
            val provider5 = provider2
            val provider6 = provider2
            val provider7 = provider2
            val provider8 =
                Koin(provider3, provider4, lazyLoader, provider2, provider5, 15)
            val lazy8 = HttpRequestData(
                applicationContextProvider, provider4, provider5,
                lazyLoader, provider3, provider6, provider7, 3
            )
            val provider9 = lazy8
            val repo = MetadataRepo(
                provider3, provider5, lazyLoader,
                provider5, 23
            )
            // The top-level runtime provider is memoized and built from provider8, lazy8 and repo,
            // so it is the last field set before the component is returned.
            transportRuntimeComponentImpl.transportRuntimeProvider =
                DoubleCheck.provider(
                    LazyLoader(
                        provider8,
                        provider9,
                        repo,
                        15
                    )
                )
            return transportRuntimeComponentImpl
        }
    }

    /**
     * The cast must match what open returned for the same classId; a mismatched object throws
     * ClassCastException.
     */
    @Throws(IOException::class)
    override fun close(data: Any?) {
        when (classId) {
            5 -> {
                (data as AssetFileDescriptor).close()
            }
            else -> {
                (data as InputStream).close()
            }
        }
    }

    /**
     * Example: API 29 without the feature, or API 27 with it, falls back to the Tag(10) adapter,
     * while API 29 with the feature or any API of 31 and above builds the asynchronous adapter.
     */
    @Throws(IOException::class)
    override fun createAdapter(mediaCodecInfo: BlockRunner): MediaCodecAdapter {
        val API_VERSION: Int = Build.VERSION.SDK_INT
        if (API_VERSION < 31) {
            val context = this.context
            if (context == null || API_VERSION < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return Tag(10)
                    .createAdapter(mediaCodecInfo)
            }
        }
        // Requires mediaCodecInfo.scope to be a Format; the track type is derived from its sample
        // MIME type.
        val trackType: Int =
            MimeTypes.getTrackType((mediaCodecInfo.scope as Format).sampleMimeType)
        androidx.media3.common.util.Log.i(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type ".plus(
                Util.getTrackTypeString(trackType)
            )
        )
        // Two lambdas built from the same track type with variants 0 and 1 are handed to the
        // adapter factory below.
        val external0 = ExternalSyntheticLambda0(trackType, 0)
        val external1 = ExternalSyntheticLambda0(trackType, 1)
        val adapterFactory = zzr()
        adapterFactory.zza_3 = external0
        adapterFactory.zzb = external1
        adapterFactory.zzc = true
        adapterFactory.zzc = true
        return adapterFactory.createAdapter(mediaCodecInfo)
    }

    /**
     * Example: classId 7 wraps a loader from the multi-model factory keyed by Int to InputStream,
     * while any id other than 5, 6 or 7 gives MediaStoreFileLoader.
     */
    override fun build(multiModelLoaderFactory: MultiModelLoaderFactory): ModelLoader<out Any, out Any> {
        return when (classId) {
            // Passing this as the opener makes the loader use this instance's open, close and
            // getDataClass.
            5, 6 -> AssetUriLoader(context, this)
            7 -> AssetUriLoader(
                context,
                multiModelLoaderFactory.build(Int::class.javaObjectType, InputStream::class.java)
            )
            else -> MediaStoreFileLoader(context, 2)
        }
    }

    /**
     * Must report the same type that open returns for this classId.
     */
    override fun getDataClass(): Class<Any?> {
        return when (classId) {
            5 -> AssetFileDescriptor::class.java as Class<Any?>
            else -> InputStream::class.java as Class<Any?>
        }
    }

    /**
     * The callback and executor are handed to the submitted task together with this instance, so
     * the task can reach both the loader and its pool.
     */
    override fun load(callback: AutoCloseableKt) {
        val external = ExternalSyntheticLambda1("EmojiCompatInitializer", 1)
        // Core size 0 and maximum 1 give at most one worker, and the unbounded deque queues extra
        // tasks rather than rejecting them.
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            external
        )
        // Lets an idle worker exit after the 15-second keep-alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(ExternalSyntheticLambda2(
            this,
            callback,
            threadPoolExecutor,
            2
        ))
    }

    /**
     * Only ResourceFont is loaded; any other font returns null, and a resource font requires
     * context to be set.
     */
    fun loadBlocking(font: Font): Typeface? {
        val context = this.context
        var typeface: Typeface? = null
        if (font is ResourceFont) {
            val loaded: Typeface? = ResourcesCompat.getFont(context!!, font.resId)!!
            val variationSettings = font.variationSettings
            if (loaded != null) {
                // With no variation settings, the loaded typeface is returned unchanged.
                if (variationSettings.settings.isEmpty()) {
                    typeface = loaded
                } else {
                    // Applies the variation settings through a per-thread Paint to derive the varied typeface
                    val threadLocalPaint = TypefaceCompatApi26.threadLocalPaint
                    var paint = threadLocalPaint.get() as Paint?
                    if (paint == null) {
                        paint = Paint()
                        threadLocalPaint.set(paint)
                    }
                    // Clears settings left on the reused per-thread Paint before applying the new
                    // typeface and settings.
                    paint.setFontVariationSettings(null)
                    paint.setTypeface(loaded)
                    paint.setFontVariationSettings(Api31Impl.toAndroidString(variationSettings, context))
                    // The Paint's typeface reflects the applied variation settings.
                    typeface = paint.typeface
                }
            }
        }
        return typeface
    }

    /**
     * Example: classId 5 returns an AssetFileDescriptor and any other id an InputStream, which
     * close later releases.
     */
    override fun open(
        resId: Int,
        theme: Resources.Theme?,
        resources: Resources
    ): Any {
        return when (classId) {
            5 -> resources.openRawResourceFd(resId)
            else -> resources.openRawResource(resId)
        }
    }
}
