/*
 * Lets one class act as many unrelated callbacks, factories, serializers and listeners, each
 * instance serving only the role whose target the constructor stored in zza, with classId
 * recording the choice. A call flows in through an interface method, which casts zza to the type
 * that role expects and then forwards to it, transforms it or lazily fills it. A method called on
 * an instance built for another role fails at that cast, so every constructor must be paired with
 * its matching methods. The three session methods zzb, zza_3 and zzc share one zza holding a zzoc,
 * and the first two can end by calling zzc.
 */
package com.google.android.gms.tasks

import android.app.ActivityManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream
import androidx.room.concurrent.FileLock
import coil3.request.AndroidRequestService
import coil3.util.Logger
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zak
import com.google.android.gms.common.internal.service.zau
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.measurement.internal.zzgw
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzji
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzoc
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.measurement.internal.zzpo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.play.core.appupdate.internal.zzad
import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.integrity.au
import com.google.android.play.core.integrity.z
import com.google.android.play.integrity.internal.ax
import com.google.common.base.Splitter
import com.google.common.base.`Splitter$1$1`
import com.ralnenix.appkit.l10n.resolver.Resolver
import com.ralnenix.appkit.resources.ResourceNotFoundException
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import com.urbanairship.PushProviders.LazyLoader
import com.urbanairship.android.layout.analytics.LayoutListener
import com.urbanairship.android.layout.environment.ThomasState
import com.urbanairship.android.layout.event.ReportingEvent
import com.urbanairship.android.layout.info.IconViewInfo
import com.urbanairship.android.layout.model.Background
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.property.Image
import com.urbanairship.android.layout.view.IconView
import de.fenmenia.nga.`FenmeniaKoinModuleContributor$module$lambda$0$16$$inlined$jsonDataStore$default$2$1`
import de.fenmenia.nga.`FenmeniaKoinModuleContributor$module$lambda$0$16$$inlined$jsonDataStore$default$2$2`
import io.valnetra.Tag
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import javax.inject.Provider
import kotlin.jdk7.AutoCloseableKt
import kotlin.text.CharsKt__CharKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Unchecked casts are suppressed because most methods read the untyped zza back as a generic or
 * interface type chosen by the role.
 */
@Suppress("UNCHECKED_CAST")
class zzs : Encoder<Any>, TransitionFactory<Any>, zzgw, OnApplyWindowInsetsListener, AccessibilityViewCommand,
    CancelableFontCallback.ApplyFont, PermissionState, Factory<Any>, BaseGmsClient.ConnectionProgressReportCallbacks,
    RemoteCall<Any, Any>, BaseGmsClient.BaseOnConnectionFailedListener, zzaf, OnSuccessListener<Any?>, Splitter.Strategy,
    zzpo, Resolver, Serializer<Any?>, BaseModel.Listener {

    // Selects which of the combined implementations this instance serves.
    @JvmField
    val classId: Int

    /**
     * The one slot shared by every role; it is null after the single-argument constructor, and
     * build() is the one method that writes it after construction.
     */
    @JvmField
    var zza: Any? = null

    /**
     * Leaves zza null, which suits roles that never read it, such as the Splitter strategy, or
     * that fill it lazily, such as build().
     */
    constructor(i: Int) {
        classId = i
    }

    /**
     * Used by zzc(String) with classId 9 and by the context-holder constructor with classId 20,
     * whose instance answers zza().
     */
    constructor(i: Int, o: Any?) {
        classId = i
        zza = o
    }

    /**
     * Chains objects built from the context, each stage passed into the next through ax.b, and
     * keeps only the last stage in zza; intermediate stages live only as arguments of later ones.
     */
    constructor(context: Context) {
        classId = 22
        val contextHolder = com.google.android.play.core.appupdate.zzi(context, 8)
        val sharedProvider = ax.b(z.a_3)
        val contextDependent = au(contextHolder)
        val lockProvider = ax.b(FileLock(contextHolder, sharedProvider, contextDependent, 21))
        zza = ax.b(com.google.android.gms.tasks.zza(19, lockProvider))
    }

    /**
     * Fails fast with a NullPointerException here instead of at the cast in
     * onReportServiceBinding.
     */
    constructor(client: BaseGmsClient<*>) {
        classId = 6
        Objects.requireNonNull(client)
        zza = client
    }

    /**
     * The classId 20 holder is shared by all four stages; the order matters because the request
     * stage needs the first provider and the loader needs the request stage and the second
     * provider.
     */
    constructor(contextHolder: com.google.android.play.core.appupdate.zzi) {
        classId = 21
        val holder = zzs(20, contextHolder)
        val firstProvider = zzad.zzb(com.google.android.play.core.appupdate.zzd(holder, 1))
        val requestProvider = zzad.zzb(AndroidRequestService(24, holder, firstProvider))
        val secondProvider = zzad.zzb(com.google.android.play.core.appupdate.zzd(holder, 0))
        val loaderProvider = zzad.zzb(LazyLoader(requestProvider, secondProvider, holder, 27))
        zza = zzad.zzb(com.google.android.gms.tasks.zza(18, loaderProvider))
    }

    /**
     * The status returned by the status getter; since launchPermissionRequest does nothing, it
     * never changes through this object.
     */
    constructor(status: PermissionStatus) {
        classId = 3
        zza = status
    }

    /**
     * Sends one Binder transaction with code 1, no reply parcel and flag 1, the IBinder one-way
     * flag, so the remote side is not awaited. The task is completed with null as soon as the call
     * is dispatched; if transact throws, the parcel is still recycled, setResult is skipped and
     * the exception reaches the caller.
     */
    override fun accept(o: Any, o1: Any) {
        val source = o1 as TaskCompletionSource<Any?>
        val service: zaa = (o as zau).service as zak
        val telemetryData: Parcelable? = zza as TelemetryData?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.zab)
        // The 0 or 1 marker written before the payload lets the receiver tell an absent
        // TelemetryData from a present one.
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            service.zaa.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * Relative sizes pass through unchanged; any other size is wrapped with the negated stroke
     * inset as its adjustment, so an inset length of 2 gives an adjustment of -2.
     */
    fun apply(size: CornerSize): CornerSize {
        if (size is RelativeCornerSize) {
            return size
        }
        return AdjustedCornerSize(-(zza as MaterialShapeDrawable).strokeInsetLength, size)
    }

    /**
     * Requests with i equal to 5 get no animation; every other value shares one
     * DrawableCrossFadeTransition created on first use and cached in zza.
     */
    override fun build(i: Int): Transition<Any> {
        if (i == 5) {
            return NoTransition.NO_ANIMATION as Transition<Any>
        }
        if (zza as DrawableCrossFadeTransition? == null) {
            zza = DrawableCrossFadeTransition()
        }
        return zza as DrawableCrossFadeTransition as Transition<Any>
    }

    /**
     * Copies the input stream into the file through a 64 KiB buffer borrowed from the LruArrayPool
     * held in zza, returning true only when every write and the close succeed.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val arrayPool = zza as LruArrayPool
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // Only -1 ends the loop; a read of 0 bytes writes nothing and reads again.
            while (true) {
                val readCount = inputStream.read(buffer)
                if (readCount == -1) {
                    break
                }
                outputStream.write(buffer, 0, readCount)
            }
            // Closing inside the try makes a failed flush on close count as failure; the close in
            // finally is then a no-op or has its error swallowed.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            // Priority 3 is Log.DEBUG, so failures are logged only when debug logging is enabled
            // for that tag, and the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on success and on failure alike, so errors do not
            // drain the pool.
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * classId 4 builds a new LazyLoader from the context held by the InstanceFactory on every
     * call; any other classId reads the package name from the provided Context and rejects null
     * with a NullPointerException.
     */
    override fun get(): Any {
        return when (classId) {
            4 -> {
                val instance = (zza as InstanceFactory<*>).instance as Context
                val dependency = com.google.android.gms.dynamite.zzh(27)
                val tag = Tag(25)
                LazyLoader(instance, dependency, tag, 16)
            }

            else -> {
                val packageName: String? = ((zza as Provider<*>).get() as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                packageName
            }
        }
    }

    /**
     * The flow completes without emitting, so no data-update notices come from here.
     */
    override fun getDataUpdatedFlow(): Flow<Unit> {
        return emptyFlow()
    }

    /**
     * zza must hold a non-null CrashReportOptInState, or the cast throws.
     */
    override val defaultValue: Any?
        get() = zza as CrashReportOptInState

    override val status: PermissionStatus
        get() = zza as PermissionStatus

    /**
     * Passes this instance into the iterator, so the instance itself acts as the splitting
     * strategy.
     */
    override fun iterator(splitter: Splitter, sequence: CharSequence): Iterator<String> {
        return `Splitter$1$1`(this, splitter, sequence, 0) as Iterator<String>
    }

    /**
     * Intentionally empty; requesting does nothing and the status stays as constructed.
     */
    override fun launchPermissionRequest() {
    }

    /**
     * Keeps the insets only when the bar fits system windows and stores null otherwise; drawing,
     * layout and lastInsets are touched only when that value changes. Drawing is turned on only if
     * a status bar foreground exists and topInset, read after lastInsets is updated, is positive.
     * The insets are returned unconsumed so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = zza as AppBarLayout
        val compat: WindowInsetsCompat? = if (appBarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayout.lastInsets, compat)) {
            appBarLayout.lastInsets = compat
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        (zza as GoogleApiClient.OnConnectionFailedListener).onConnectionFailed(connectionResult)
    }

    /**
     * 8 is View.GONE; a view with no parent is left as is, but the bar is told of the dismissal
     * either way.
     */
    fun onDismiss(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (zza as BaseTransientBottomBar<*>).dispatchDismiss(0)
    }

    /**
     * A zero zzb goes on to fetch the remote service with the client's scopes; any other result is
     * passed to client.zzx, or dropped when that listener is null.
     */
    override fun onReportServiceBinding(connectionResult: ConnectionResult) {
        val client = zza as BaseGmsClient<*>
        if (connectionResult.zzb == 0) {
            client.getRemoteService(null, client.scopes)
            return
        }
        val listener = client.zzx
        if (listener != null) {
            listener.onConnectionFailed(connectionResult)
        }
    }

    override fun onStateUpdated(state: ThomasState) {
        val iconView = zza as IconView
        val iconViewInfo = iconView.model.viewInfo as IconViewInfo
        val builder = iconViewInfo.viewOverrides
        // With no override builder the overrides are null and the image resolves from the state
        // alone.
        val overrides = builder?.namesAndValues
        val icon = state.resolveOptional(iconViewInfo.image, overrides) as Image.Icon?
        if (icon != null) {
            val context = iconView.context
            val drawable = icon.getDrawable(context, iconView.isEnabled, null)
            if (drawable != null) {
                iconView.setImageDrawable(drawable)
            }
        }
    }

    /**
     * zza must be a one-argument function; the result, null included, is passed straight to it.
     */
    override fun onSuccess(result: Any?) {
        (zza as (Any?) -> Any?).invoke(result)
    }

    /**
     * Dismisses the view as an accessibility action by moving it one full width sideways and
     * making it fully transparent. Layout direction 1 is RTL; direction 0 in RTL or 1 in LTR moves
     * it left, so a 300 px wide view in LTR with direction 0 moves 300 px right. Returns false
     * with no change when the behavior refuses.
     */
    override fun perform(view: View): Boolean {
        val swipeDismissBehavior = zza as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = swipeDismissBehavior.swipeDirection
            val distance = if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            ViewCompat.offsetLeftAndRight(view, distance)
            view.alpha = 0.0f
            val listener = swipeDismissBehavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * The input must be a FileInputStream; decoding runs on the IO dispatcher so callers on other
     * threads are not blocked.
     */
    override suspend fun readFrom(input: InputStream): Any? {
        val block = `FenmeniaKoinModuleContributor$module$lambda$0$16$$inlined$jsonDataStore$default$2$1`(
            input as FileInputStream, null, 3
        ) as suspend CoroutineScope.() -> Any?
        return withContext(Dispatchers.IO, block)
    }

    /**
     * Every event reaches the listener; Dismiss events also trigger onDismiss, passing the
     * button's cancel flag for a tap and false for a timeout or user dismissal. Any other dismiss
     * data throws NoWhenBranchMatchedException, and non-dismiss events are only forwarded.
     */
    fun report(event: CharsKt__CharKt) {
        val layoutListener = zza as LayoutListener
        layoutListener.onReportingEvent(event)
        if (event is ReportingEvent.Dismiss) {
            val data = event.data
            if (data is ReportingEvent.DismissData.ButtonTapped) {
                layoutListener.onDismiss(data.cancel)
                return
            }
            if (data == ReportingEvent.DismissData.TimedOut) {
                layoutListener.onDismiss(false)
                return
            }
            if (data != ReportingEvent.DismissData.UserDismissed) {
                throw NoWhenBranchMatchedException()
            }
            layoutListener.onDismiss(false)
        }
    }

    /**
     * Looks up a string resource by name and caches the identifier per key, including 0 for a
     * miss, so failed lookups are not repeated. A key such as "home.title" is tried as given and
     * then as "home_title". Non-positive identifiers and ResourceNotFoundException both yield
     * null.
     */
    override fun resolve(key: String): String? {
        val requestService = zza as AndroidRequestService
        val context = requestService.imageLoader as Context
        val identifierCache = requestService.hardwareBitmapService as LinkedHashMap<String, Any>
        var cached = identifierCache[key]
        if (cached == null) {
            val identifier = context.resources.getIdentifier(key, "string", context.packageName)
            cached = if (identifier == 0) {
                context.resources.getIdentifier(key.replace(".", "_"), "string", context.packageName)
            } else {
                identifier
            }
            identifierCache[key] = cached
        }
        val resourceId = (cached as Number).toInt()
        if (resourceId > 0) {
            try {
                return context.getString(resourceId)
            } catch (e: ResourceNotFoundException) {
                return null
            }
        }
        return null
    }

    override fun setBackground(background: Background?, background2: Background?) {
        AutoCloseableKt.updateBackground(zza as IconView, background, background2)
    }

    override fun setEnabled(enabled: Boolean) {
        (zza as IconView).isEnabled = enabled
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon also gives up its layout space.
     */
    override fun setVisibility(visible: Boolean) {
        (zza as IconView).visibility = if (visible) 0 else 8
    }

    /**
     * The output must be an UncloseableOutputStream; encoding runs on the IO dispatcher.
     */
    override suspend fun writeTo(t: Any?, output: OutputStream) {
        val block = `FenmeniaKoinModuleContributor$module$lambda$0$16$$inlined$jsonDataStore$default$2$2`(
            t, output as UncloseableOutputStream, null, 3
        ) as suspend CoroutineScope.() -> Any?
        withContext(Dispatchers.IO, block)
    }

    /**
     * Valid only for instances built with classId 20, whose zza holds the context holder.
     */
    override fun zza(): Any? {
        return (zza as com.google.android.play.core.appupdate.zzi).zza
    }

    /**
     * persisted.zzg works as a pending marker: it is set here when zzp accepts the time, and zzc
     * clears it only when zzB() is true. The time is stored in zzk before the marker is checked,
     * so a marker left by this call or an earlier one leads to zzc.
     */
    fun zzb(timeMillis: Long) {
        val sessionTracker = zza as zzoc
        sessionTracker.zzg()
        sessionTracker.`zzn$2`()
        val measurement = sessionTracker.level as zzic
        val persisted = measurement.zzg
        zzic.zzN(persisted)
        if (persisted.zzp(timeMillis)) {
            zzic.zzN(persisted)
            persisted.zzg.zzb(true)
            measurement.zzv().`zzi$1`()
        }
        zzic.zzN(persisted)
        persisted.zzk.zzb(timeMillis)
        if (persisted.zzg.zza()) {
            zzc(timeMillis)
        }
    }

    /**
     * Applies the same check as zzb with the clock's current time, but starts a session only when
     * the process importance is 100, RunningAppProcessInfo.IMPORTANCE_FOREGROUND; otherwise the
     * marker stays set for a later zzb call. Unlike zzb it never writes zzk.
     */
    fun zza_3() {
        val sessionTracker = zza as zzoc
        sessionTracker.zzg()
        val measurement = sessionTracker.level as zzic
        val persisted = measurement.zzg
        zzic.zzN(persisted)
        val clock = measurement.zzm
        if (persisted.zzp(clock.currentTimeMillis())) {
            val persistedAgain = measurement.zzg
            zzic.zzN(persistedAgain)
            persistedAgain.zzg.zzb(true)
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            if (appProcessInfo.importance == 100) {
                val logger = measurement.zzh_2
                zzic.zzP(logger)
                logger.zzl.zza("Detected application was in foreground")
                zzc(clock.currentTimeMillis())
            }
        }
    }

    /**
     * Does nothing, leaving any pending marker set, when zzB() is false. The session id is the
     * time in whole seconds, so 5250 ms gives 5. The id is written as the "_sid" property and
     * stored in zzl, and the marker is cleared before the "_s" event is logged. An "_ssr" event
     * carrying "_ffr" follows only when zzq holds a non-empty string.
     */
    fun zzc(currentTimeMillis: Long) {
        val sessionTracker = zza as zzoc
        sessionTracker.zzg()
        val measurement = sessionTracker.level as zzic
        if (measurement.zzB()) {
            val persisted = measurement.zzg
            zzic.zzN(persisted)
            persisted.zzk.zzb(currentTimeMillis)
            val elapsedRealtime = measurement.zzm.elapsedRealtime()
            val logger = measurement.zzh_2
            zzic.zzP(logger)
            logger.zzl.zzb(elapsedRealtime, "Session started, time")
            val sessionId = currentTimeMillis / 1000L
            val eventLogger = measurement.zzo
            zzic.zzO(eventLogger)
            eventLogger.zzN(currentTimeMillis, sessionId, "auto", "_sid")
            zzic.zzN(persisted)
            persisted.zzl.zzb(sessionId)
            persisted.zzg.zzb(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            zzic.zzO(eventLogger)
            eventLogger.zzG("auto", "_s", bundle, currentTimeMillis)
            val referrer = persisted.zzq.zza()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                zzic.zzO(eventLogger)
                eventLogger.zzG("auto", "_ssr", referrerBundle, currentTimeMillis)
            }
        }
    }

    /**
     * Recalculates only when the helper reports that the collapsed typeface actually changed,
     * which avoids needless relayout.
     */
    override fun apply(typeface: Typeface) {
        val collapsingTextHelper = zza as CollapsingTextHelper
        if (collapsingTextHelper.setCollapsedTypefaceInternal(typeface)) {
            collapsingTextHelper.recalculate(false)
        }
    }

    /**
     * All five arguments, nulls included, are forwarded unchanged.
     */
    override fun zza(str: String?, code: Int, throwable: Throwable?, bytes: ByteArray?, headers: Map<String, List<String>>?) {
        (zza as zzpg).zzX(str, code, throwable, bytes, headers)
    }

    /**
     * Any non-empty origin is rejected; otherwise an "_err" event with origin "auto" is logged at
     * the current time with the given bundle.
     */
    override fun zza(origin: String?, name: String?, bundle: Bundle?) {
        val eventLogger = zza as zzlj
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        val timeMillis = (eventLogger.level as zzic).zzm.currentTimeMillis()
        eventLogger.zzC("auto", "_err", bundle, true, true, timeMillis)
    }

    companion object {
        /**
         * Ordinals 0 to 4 become priorities 2 to 6, Log.VERBOSE through Log.ERROR, and any later
         * ordinal throws. A null message is logged as an empty string.
         */
        @JvmStatic
        fun log(tag: String?, level: Logger.Level, message: String?, throwable: Throwable?) {
            // Maps the level ordinal to the matching android.util.Log priority.
            val priority = when (level.ordinal) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                else -> throw NoWhenBranchMatchedException()
            }
            Timber.log(priority, throwable, message ?: "")
        }

        /**
         * Only a string of exactly one character is converted through zzjl.zzj; null, empty or
         * longer strings give zzji.UNINITIALIZED. The result is wrapped with classId 9.
         */
        @JvmStatic
        fun zzc(s: String?): zzs {
            val consent = if (!TextUtils.isEmpty(s) && s!!.length <= 1) zzjl.zzj(s[0]) else zzji.UNINITIALIZED
            return zzs(9, consent)
        }
    }
}
