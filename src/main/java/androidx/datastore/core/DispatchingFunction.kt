/*
 * Routes each call to one of thirty branches, chosen by classId, so one function class can stand
 * in for many two-argument lambdas. Most branches act as Koin definition factories: first is the
 * resolving Scope, which supplies collaborators through get, getAll or androidContext, and second
 * is the ParametersHolder when a branch needs call-site arguments. The other branches finish a
 * pending DataStore update, save or read TextMotion state, build a file coordinator, merge an
 * ExecutionContext element or build a License from JSON. The object holds only classId, so each
 * caller must be paired with the id of the branch whose casts match the arguments it passes.
 */
package androidx.datastore.core

import com.ralnenix.ogkit.base.getCoroutineScope
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.PendingKeyMap2
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.style.TextMotion
import androidx.core.net.UriKt
import androidx.datastore.core.okio.OkioStorage
import androidx.room.concurrent.FileLock
import androidx.transition.Transition1
import coil3.ImageLoaderBuilderLambda1
import com.apollographql.apollo.api.CombinedExecutionContext
import com.apollographql.apollo.api.EmptyExecutionContext
import com.apollographql.apollo.api.ExecutionContext
import com.google.android.gms.dynamite.zzh
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.google.protobuf.FieldSetOutline0
import com.mikepenz.aboutlibraries.entity.License
import com.ralnenix.appkit.base.AndroidAppInfoProvider
import com.ralnenix.appkit.base.JsonLambda0
import com.ralnenix.appkit.base.file.AndroidFileSystem
import com.ralnenix.appkit.base.http.OGAppKitHeaders
import com.ralnenix.appkit.base.http.OGAppKitHttpClientImp
import com.ralnenix.appkit.base.util.InstallationIdProviderImpl
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.assortment.config.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.assortment.ui.AssortmentNavGraphContributor
import com.ralnenix.ogkit.assortment.ui.AssortmentNavigator
import com.ralnenix.ogkit.assortment.ui.AssortmentPageViewModel
import com.ralnenix.ogkit.assortment.ui.AssortmentViewModel
import com.ralnenix.ogkit.base.DefaultAppCompatDelegateProvider
import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.performance.FirebasePerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.base.performance.PerformanceService
import com.ralnenix.ogkit.base.tenant.AssetsFilesTenantsProvider
import com.ralnenix.ogkit.base.tenant.BaseTenantsFileConfigurationContributor
import com.ralnenix.ogkit.base.tenant.DefaultUserFacingTenantsProvider
import com.ralnenix.ogkit.base.tenant.SystemLocaleTenantMapping
import com.ralnenix.ogkit.base.tenant.TenantConfigurationContributor
import com.ralnenix.ogkit.base.tenant.TenantIdLocalDataSource
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.inbox.InboxUiKoinModuleContributorGetConfigFlow1
import com.ralnenix.ogkit.inbox.InboxUiKoinModuleContributorGetConfigFlow2
import com.ralnenix.ogkit.inbox.InboxUiKoinModuleContributorGetConfigFlow3
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.urbanairship.remotedata.RemoteDataPayloadFlowMap1
import kotlin.reflect.full.createInstance
import kotlin.jvm.internal.Reflection
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import java.util.concurrent.CancellationException

/**
 * classId is read on every invoke and never changes, so one instance always runs the same branch.
 * A caller passing arguments of other types than that branch casts fails with ClassCastException.
 */
class DispatchingFunction(
        val classId: Int
    ) : (Any?, Any?) -> Any? {
        /**
         * Any classId without its own branch, including negative ids or ids above 28, falls
         * through to else and yields a FirebasePerformanceService.
         */
        @OptIn(ExperimentalUuidApi::class)
        override fun invoke(first: Any?, second: Any?): Any? = when (classId) {
            // A null second argument means the scope ended without an error, so the update's ack
            // is failed with a CancellationException instead. A non-null Throwable is passed
            // through unchanged. Either way the branch returns Unit.
            0 -> {
                (first as Message.Update<*>).ack.completeExceptionally(
                    second as Throwable? ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    )
                )
                Unit
            }

            // The saved list has a fixed order: index 0 holds the saved linearity and index 1
            // holds the subpixelTextPositioning flag. Restoring code must read both in that order.
            1 -> arrayListOf<Any?>(
                SaversKt.save(
                    TextMotion.Linearity((second as TextMotion).linearity),
                    ParagraphKt.TextMotionLinearitySaver,
                    first as SaveableHolder
                ),
                second.subpixelTextPositioning
            )

            // Unwraps a Linearity back to its raw value, the counterpart of the Linearity wrapping
            // done in branch 1.
            2 -> (second as TextMotion.Linearity).value

            // Re-parsing with normalize = true resolves "." and ".." segments, so
            // "/data/a/../store.pb" and "/data/store.pb" both give the coordinator the same key
            // "/data/store.pb".
            3 -> SingleProcessCoordinator(
                (first as Path).toString().toPath(normalize = true).toString()
            )

            4 -> {
                val context = first as ExecutionContext
                val element = second as ExecutionContext.Element
                // Removing the element's key first means a later element of the same key replaces
                // the earlier one instead of sitting beside it. Example: in a context holding A
                // and B, adding B2 reduces it to A and returns A combined with B2. A context
                // holding only B becomes empty, so B2 is returned alone.
                context.minusKey(element.key).let {
                    if (it === EmptyExecutionContext) {
                        element
                    } else {
                        CombinedExecutionContext(it, element)
                    }
                }
            }

            // Only "name" goes through getString, which throws JSONException when the key is
            // absent. The other fields use optString, so a missing key there does not throw.
            5 -> {
                val json = first as JSONObject
                val hash = second as String
                License(
                    json.getString("name"),
                    json.optString("url"),
                    json.optString("year"),
                    json.optString("spdxId"),
                    json.optString("content"),
                    hash
                )
            }

            6 -> AndroidAppInfoProvider(
                (first as Scope).androidContext()
            )

            // androidContext() runs before the object is built, so a scope without an Android
            // context fails here even though the context itself is unused.
            7 -> {
                (first as Scope).androidContext()
                Transition1(1)
            }

            8 -> AndroidFileSystem(
                (first as Scope).get<Context>()
            )

            9 -> DataStoreInMemoryCache(1)
            10 -> SupervisorJob()
            // The scope is built on whatever Job the Koin scope resolves, so cancelling that Job
            // cancels every coroutine launched here.
            11 -> CoroutineScope(
                (first as Scope).get<Job>()
            )

            12 -> {
                // The stored value defaults to the nil UUID until an id has been written.
                val defaultValue = Uuid.NIL.toString()
                val fileSystem = (first as Scope).get<AndroidFileSystem>()
                // The store gets its own IO scope with a SupervisorJob, independent of the Job
                // resolved in branch 11. A failing child therefore does not cancel the store's
                // scope. The migration initializer is given an empty list.
                DataStoreImpl(
                    OkioStorage(
                        FileSystem.SYSTEM,
                        FileLock(24, defaultValue, Json.Default),
                        PendingKeyMap2(2, fileSystem)
                    ),
                    UriKt.listOf(DataMigrationInitializer.getInitializer<String>(emptyList())),
                    zzh(6),
                    CoroutineScope(Dispatchers.IO + SupervisorJob())
                )
            }

            // The lookup needs the TypeQualifier of String. It only finds the DataStore<String> if
            // that store was registered under the same qualifier, and a plain unqualified get
            // would miss it.
            13 -> InstallationIdProviderImpl(
                (first as Scope).get<DataStore<String>>(TypeQualifier(String::class))
            )

            // The headers are resolved once, when the client is built, and captured in the plugin
            // named "OGAppKitHeaders".
            14 -> OGAppKitHttpClientImp(
                UriKt.createClientPlugin(
                    "OGAppKitHeaders",
                    ImageLoaderBuilderLambda1(24, (first as Scope).get<OGAppKitHeaders>()),
                    JsonLambda0(12)
                )
            )

            // Resolving the headers pulls in the app-info and installation-id providers, so both
            // must be resolvable in this scope first.
            15 -> OGAppKitHeaders(
                (first as Scope).get<AndroidAppInfoProvider>(),
                first.get<InstallationIdProviderImpl>()
            )

            16 -> AirshipProvider(
                (first as Scope).getCoroutineScope(Dispatchers.Default)
            )

            17 -> {
                val scope = first as Scope
                // The page id must be passed by the caller as a String parameter. If it is absent,
                // the definition fails with DefinitionParameterException naming the String type,
                // instead of building a view model with no page.
                val pageId = (second as ParametersHolder).getOrNull<String>()
                    ?: throw DefinitionParameterException(
                        "No value found for type '${String::class.getFullName()}'"
                    )
                AssortmentPageViewModel(
                    pageId,
                    scope.get<AssortmentRepository>(),
                    scope.get<Navigator>(),
                    scope.get<TrackingDealer>()
                )
            }

            18 -> {
                val repository = (first as Scope).get<AssortmentRepository>()
                val trackingDealer = first.get<TrackingDealer>()
                AssortmentViewModel(repository, first.get<Navigator>(), trackingDealer)
            }

            19 -> {
                val ogAppKitNavigator2 = (first as Scope).get<Navigator>()
                val configurationRepository = first.get<ConfigurationRepository>()
                // createInstance requires AssortmentFeatureConfiguration to have a constructor
                // with no arguments or only optional ones. Otherwise it throws
                // IllegalArgumentException while this definition resolves.
                val assortmentFeatureConfiguration =
                    AssortmentFeatureConfiguration::class.createInstance() as FeatureConfiguration
                // getAnnotationsByType also collects repeated AlternativeFeatureId annotations,
                // giving one alternative id per annotation.
                val alternativeIds = assortmentFeatureConfiguration.javaClass
                    .getAnnotationsByType(AlternativeFeatureId::class.java)
                val baseFlow = configurationRepository.getOrNull(
                    assortmentFeatureConfiguration.identifier,
                    AssortmentFeatureConfiguration.serializer()
                )
                // With no alternative ids, the base configuration flow is wrapped alone and no
                // combining takes place.
                val configurationFlow: Flow<*> = if (alternativeIds.isEmpty()) {
                    InboxUiKoinModuleContributorGetConfigFlow1(baseFlow, assortmentFeatureConfiguration, 1)
                } else {
                    // Each alternative id is looked up with the same serializer as the base
                    // identifier, so all flows carry the same configuration type.
                    val alternativeFlows = ArrayList<Any?>(alternativeIds.size)
                    for (alternativeId in alternativeIds) {
                        alternativeFlows.add(
                            configurationRepository.getOrNull(
                                alternativeId.identifier,
                                AssortmentFeatureConfiguration.serializer()
                            )
                        )
                    }
                    // Combine the base flow with every alternative feature flow, pairwise.
                    val iterator = FieldSetOutline0.m(baseFlow, alternativeFlows)
                    if (!iterator.hasNext()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    // The reduce is left to right, and each step folds in one more flow. Example:
                    // the base flow plus two alternatives gives three flows and two combining
                    // steps, with the base flow innermost.
                    var combined: Any? = iterator.next()
                    while (iterator.hasNext()) {
                        val next = iterator.next() as Flow<*>
                        combined = RemoteDataPayloadFlowMap1(
                            combined as Flow<*>,
                            next,
                            InboxUiKoinModuleContributorGetConfigFlow2(3, null, 1),
                            4
                        )
                    }
                    InboxUiKoinModuleContributorGetConfigFlow3(
                        combined as Flow<*>,
                        assortmentFeatureConfiguration,
                        1
                    )
                }
                // The configuration flow is handed SharingStarted.Eagerly, under which sharing
                // starts at once and never stops, whether or not anything collects. The
                // Default-dispatcher scope comes from the Koin scope.
                AssortmentNavigator(
                    ogAppKitNavigator2,
                    FieldSetOutline0.m(
                        Reflection.factory,
                        AssortmentFeatureConfiguration::class.java,
                        configurationFlow,
                        (first as Scope).getCoroutineScope(Dispatchers.Default),
                        SharingStarted.Eagerly
                    ),
                    first.get<AssortmentRepository>()
                )
            }

            20 -> AssortmentNavGraphContributor()
            // The repository gets its id source, its asset-file tenants and its locale mapping
            // from the scope, and runs on a Default-dispatcher scope.
            21 -> TenantRepositoryImpl(
                (first as Scope).get<TenantIdLocalDataSource>(),
                first.get<AssetsFilesTenantsProvider>(),
                first.get<SystemLocaleTenantMapping>(),
                (first as Scope).getCoroutineScope(Dispatchers.Default)
            )

            22 -> TenantConfigurationContributor(
                (first as Scope).get<TenantRepositoryImpl>()
            )

            23 -> BaseTenantsFileConfigurationContributor(
                (first as Scope).androidContext()
            )

            // distinctBy keeps the first instance of each concrete class and drops later ones.
            // Example: contributors [A1, B, A2] of classes A, B, A become [A1, B]. Null entries
            // are removed first.
            24 -> ConfigurationRepository(
                (first as Scope).getAll<ConfigurationContributor>()
                    .filterNotNull()
                    .distinctBy { it::class },
                first.getAll<BaseUrlWillChangeCallback>()
                    .filterNotNull()
                    .distinctBy { it::class },
                (first as Scope).getCoroutineScope(Dispatchers.Default),
                first.get<Performance>()
            )

            25 -> DefaultAppCompatDelegateProvider()
            26 -> DefaultUserFacingTenantsProvider(
                (first as Scope).get<AssetsFilesTenantsProvider>()
            )

            // "accessibility" is the accessibility service name. The cast assumes the context
            // returns an AccessibilityManager for it.
            27 -> (first as Scope).androidContext().getSystemService("accessibility") as AccessibilityManager

            // Registered performance services are filtered the same way as the configuration
            // contributors: nulls are removed and only the first instance of each class is kept.
            28 -> Performance(
                (first as Scope).getAll<PerformanceService>()
                    .filterNotNull()
                    .distinctBy { it::class }
            )

            else -> FirebasePerformanceService(
                Firebase.performance
            )
        }
    }
