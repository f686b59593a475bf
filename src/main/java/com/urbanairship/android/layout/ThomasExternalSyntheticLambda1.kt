/*
 * Dispatches on classId to one of several unrelated two-argument functions: Koin factory
 * definitions that build update, web, installation, tenant and DataStore objects from a Scope and
 * ParametersHolder, plus Airship helpers for banner display, attribute-edit parsing, contact
 * channel registration, state comparison and execution-window checks. Each instance is bound to a
 * single branch for its whole life by the classId given at construction, and any id outside 0 to
 * 28 falls through to the last branch. Arguments arrive as Any and are cast to the branch's
 * expected types, so a mismatched call throws ClassCastException. Several Koin branches read
 * configuration through getConfigFlow, and two of them pin that flow into a StateFlow on a
 * Default-dispatcher coroutine scope.
 */
package com.urbanairship.android.layout

import android.content.Context

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.migrations.SharedPreferencesMigration

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.onboarding.OnboardingState
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import com.ralnenix.ogkit.update.AppUpdateElementCatalogContributor
import com.ralnenix.ogkit.update.AppUpdateFeatureConfiguration
import com.ralnenix.ogkit.update.AppUpdateProvider
import com.ralnenix.ogkit.update.AppUpdateRepository
import com.ralnenix.ogkit.update.external.FeatureConfigAppUpdateProvider
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import com.ralnenix.ogkit.web.FallbackUrlContributor
import com.ralnenix.ogkit.web.FallbackUrlProvider
import com.ralnenix.ogkit.web.WebDiagnosticsRepositoryImpl
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import com.ralnenix.ogkit.web.WebFragmentUrlHandler
import com.ralnenix.ogkit.web.WebNavGraphContributor
import com.ralnenix.ogkit.web.ui.WebElementCatalogContributor
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.ui.`WebScreenKt$$ExternalSyntheticLambda11`
import com.ralnenix.ogkit.web.webview.SslWebViewErrorHandler
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import com.ralnenix.ogkit.web.webview.cookie.FlushCookieOnPageFinished
import com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.SetAttributesAction
import com.urbanairship.android.layout.display.DisplayArgs
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.reporting.PagerData
import com.urbanairship.android.layout.ui.BannerLayout
import com.urbanairship.automation.ExecutionWindow
import com.urbanairship.automation.ExecutionWindowResult
import com.urbanairship.contacts.`Contact$$ExternalSyntheticLambda0`
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.EmailRegistrationOptions
import com.urbanairship.contacts.SmsRegistrationOptions
import com.urbanairship.iam.coordinator.DefaultDisplayCoordinator
import com.urbanairship.json.JsonMap

import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.OnboardingStateCorruptionHandler
import de.fenmenia.nga.OnboardingStateSerializer
import de.fenmenia.nga.Lambda21CorruptionHandler
import de.fenmenia.nga.Lambda21DataStoreSerializer
import de.fenmenia.nga.base.`ApploftMigrations$migratePushOptIn$1`
import de.fenmenia.nga.base.airship.InAppAutomationStateProvider
import de.fenmenia.nga.base.installationData.InstallationDataRepository
import de.fenmenia.nga.base.tenant.FenmeniaUserFacingTenantsProvider

import kotlin.jvm.functions.Function2
import kotlin.reflect.full.createInstance
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import java.util.Date
import java.util.TimeZone

/**
 * Two-argument function whose behaviour is chosen entirely by classId; the value is never changed
 * after construction.
 */
class ThomasExternalSyntheticLambda1(
    val classId: Int
) : Function2<Any, Any?, Any?> {
    /**
     * Returns the branch's result as Any?: a built object for the Koin branches, a Boolean for the
     * comparison branches, a List for the attribute parser, an ExecutionWindowResult for the
     * window check, and Unit for the side-effect-only branches.
     */
    override fun invoke(first: Any, second: Any?): Any? {
        return when (classId) {
            0 -> {
                // Builds the banner for these display args and shows it immediately; nothing is
                // returned to the caller.
                val context = first as Context
                val displayArgs = second as DisplayArgs
                BannerLayout(context, displayArgs).display()
                Unit
            }

            1 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The first constructor argument is resolved by type from the Koin scope, so a
                // matching definition must be registered in the same or a parent scope.
                InAppUpdateRepository(
                    scope.get(),
                    scope.getConfigFlow<AppUpdateFeatureConfiguration>()
                )
            }

            2 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                FeatureConfigAppUpdateProvider(
                    scope.getConfigFlow<AppUpdateFeatureConfiguration>()
                )
            }

            3 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Collects every registered AppUpdateProvider, drops nulls and keeps only the
                // first instance of each runtime class in getAll's order, so two providers of the
                // same class yield one entry in the repository.
                AppUpdateRepository(
                    ArrayList(scope.getAll<AppUpdateProvider>().filterNotNull().distinctBy { it::class }),
                    scope.getConfigFlow<AppUpdateFeatureConfiguration>()
                )
            }

            4 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                AppUpdateElementCatalogContributor(`WebScreenKt$$ExternalSyntheticLambda11`(2))
            }

            5 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                WebFullscreenViewController(
                    scope.get(),
                    scope.getCoroutineScope(Dispatchers.Default)
                )
            }

            6 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                WebDiagnosticsRepositoryImpl()
            }

            7 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The three configuration flows are followed by ten dependencies that scope.get()
                // resolves from the inferred type of each constructor parameter position, so
                // reordering the constructor changes which definition each slot receives.
                WebViewModelDependencies(
                    scope.getConfigFlow<BaseUrlFeatureConfiguration>(),
                    scope.getConfigFlow<WebFeatureConfiguration>(),
                    scope.getConfigFlow<BasicAuthFeatureConfiguration>(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }

            8 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                WebElementCatalogContributor(`WebScreenKt$$ExternalSyntheticLambda11`(7))
            }

            9 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The first value comes from the injection parameters, so callers must pass it
                // with parametersOf when requesting this view model; the second value is resolved
                // from the scope.
                WebFragmentViewModel(parameters.get(), scope.get())
            }

            10 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Uses the same null-dropping, first-per-class de-duplication as the update
                // providers, applied to all registered FallbackUrlContributor instances.
                FallbackUrlProvider(
                    scope.getAll<FallbackUrlContributor>().filterNotNull().distinctBy { it::class }
                )
            }

            11 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                FlushCookieOnPageFinished(scope.get())
            }

            12 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The configuration flow is converted to a StateFlow that starts collecting at
                // once, seeded with a default-constructed WebFeatureConfiguration. The handler can
                // therefore read a value synchronously before the first emission. createInstance
                // throws if the class has no constructor that can be called without arguments.
                WebFragmentUrlHandler(
                    scope.get(),
                    scope.getConfigFlow<WebFeatureConfiguration>().stateIn(
                        scope.getCoroutineScope(Dispatchers.Default),
                        SharingStarted.Eagerly,
                        WebFeatureConfiguration::class.createInstance()
                    )
                )
            }

            13 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                WebNavGraphContributor()
            }

            14 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Same eager StateFlow pattern as the URL handler: the mapping sees a default
                // BaseUrlFeatureConfiguration until the configuration flow emits.
                DefaultUrlToTitleMapping(
                    scope.getConfigFlow<BaseUrlFeatureConfiguration>().stateIn(
                        scope.getCoroutineScope(Dispatchers.Default),
                        SharingStarted.Eagerly,
                        BaseUrlFeatureConfiguration::class.createInstance()
                    )
                )
            }

            15 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                SslWebViewErrorHandler()
            }

            16 -> {
                val editor = first as SetAttributesAction.AttributeActionArgs.Editor
                // A null argument produces an empty list, meaning no attribute edits.
                val arg = second as JsonMap?
                if (arg == null) {
                    emptyList<Any>()
                } else {
                    // Every entry under "set" becomes a Set edit. Only String, Number and Date
                    // values are accepted, and any other value type aborts the whole parse with
                    // IllegalArgumentException. A missing "set" key contributes nothing.
                    val attributesSetList = arg.map["set"]?.requireMap()?.map { (key, value) ->
                        val rawValue = value.value
                        val attributeValue = when (rawValue) {
                            is String -> SetAttributesAction.AttributeActionArgs.Value.StringValue(rawValue)
                            is Number -> SetAttributesAction.AttributeActionArgs.Value.NumberValue(rawValue)
                            is Date -> SetAttributesAction.AttributeActionArgs.Value.DateValue(rawValue)
                            else -> throw IllegalArgumentException("Unsupported value type: $rawValue")
                        }
                        SetAttributesAction.AttributeActionArgs.Set(editor, key, attributeValue)
                    } ?: emptyList()
                    // Each element under "remove" must be a string naming the attribute to remove.
                    val attributesRemoveList = arg.map["remove"]?.requireList()?.toList()?.map {
                        SetAttributesAction.AttributeActionArgs.Remove(editor, it.requireString())
                    } ?: emptyList()
                    // Removals come before sets in the result. For example,
                    // {"set":{"a":"x","n":3},"remove":["b"]} yields [Remove b, Set a as
                    // StringValue x, Set n as NumberValue 3].
                    attributesRemoveList + attributesSetList
                }
            }

            17 -> {
                val email = first as String
                val options = second as EmailRegistrationOptions
                val contact = Airship.contact
                // When contacts are disabled by the privacy manager, the email is not queued and
                // only a warning is logged.
                if (!contact.privacyManager.isContactsEnabled) {
                    UALog.w(null, `Contact$$ExternalSyntheticLambda0`(21))
                } else {
                    // The registration is queued on the contact manager, and pending audience
                    // overrides are then flagged so that readers of those overrides account for
                    // the queued change.
                    contact.contactManager.addOperation(ContactOperation.RegisterEmail(email, options))
                    contact.audienceOverridesProvider.notifyPendingChanged()
                }
                Unit
            }

            18 -> {
                val msisdn = first as String
                val options = second as SmsRegistrationOptions
                val contact = Airship.contact
                // Same privacy gate as email registration, applied to SMS: when contacts are
                // disabled the number is only logged as a warning and dropped.
                if (!contact.privacyManager.isContactsEnabled) {
                    UALog.w(null, `Contact$$ExternalSyntheticLambda0`(20))
                } else {
                    contact.contactManager.addOperation(ContactOperation.RegisterSms(msisdn, options))
                    contact.audienceOverridesProvider.notifyPendingChanged()
                }
                Unit
            }

            19 -> {
                val old = first as State.Pager
                val new = second as State.Pager
                // True when both pager states agree on isManuallyPaused; differences in any other
                // field are ignored by this comparison.
                old.isManuallyPaused == new.isManuallyPaused
            }

            20 -> {
                val oldData = first as PagerData
                val newData = second as PagerData
                // Two PagerData values count as equal here exactly when their pageId matches,
                // whatever else differs.
                oldData.pageId == newData.pageId
            }

            21 -> {
                val old = first as Boolean
                val new = second as Boolean
                // Combines two flags so the result is true only when both are true.
                old && new
            }

            22 -> {
                val old = first as Boolean
                val new = second as Boolean
                // Combines two flags so the result is true when either one is true.
                old || new
            }

            23 -> {
                val executionWindow = first as ExecutionWindow
                val date = second as Date
                // Window rules are resolved against the device's current default time zone, so a
                // time-zone change alters which exclusions and inclusions apply.
                val timeZone = TimeZone.getDefault()
                // The active exclusion that ends first, if any
                val exclusion = executionWindow.excludes
                    ?.mapNotNull { it.resolve(date, timeZone) }
                    ?.filter { it.contains(date) }
                    ?.minByOrNull { it.endDate }
                // Exclusions take priority over inclusions. For example, at 10:00 with an active
                // exclusion from 09:00 to 10:30, the result is Retry after 30 minutes. If the
                // exclusion ends only 200 ms later, the 1-second floor gives Retry after 1 second.
                if (exclusion != null) {
                    ExecutionWindowResult.Retry(
                        maxOf(
                            1.toDuration(DurationUnit.SECONDS),
                            (exclusion.endDate.time - date.time).toDuration(DurationUnit.MILLISECONDS)
                        )
                    )
                } else {
                    // The inclusion that starts first, if any
                    val inclusion = executionWindow.includes
                        ?.mapNotNull { it.resolve(date, timeZone) }
                        ?.minByOrNull { it.startDate }
                    // Only the earliest-starting resolved inclusion is checked. At 10:00 with an
                    // inclusion from 12:00 to 13:00, the result is Retry after 2 hours. If that
                    // start is already in the past, the difference is negative and the 1-second
                    // floor applies.
                    if (inclusion != null && !inclusion.contains(date)) {
                        ExecutionWindowResult.Retry(
                            maxOf(
                                1.toDuration(DurationUnit.SECONDS),
                                (inclusion.startDate.time - date.time).toDuration(DurationUnit.MILLISECONDS)
                            )
                        )
                    } else {
                        // Reached when no exclusion is active and there is either no inclusion or
                        // the earliest one contains the date, which includes the case where
                        // includes is null or empty.
                        ExecutionWindowResult.Now
                    }
                }
            }

            24 -> {
                val lockState = first as DefaultDisplayCoordinator.LockState
                val isReady = second as Boolean
                // Ready to display only when the lock is UNLOCKED and the ready flag is true; any
                // other lock state yields false.
                lockState == DefaultDisplayCoordinator.LockState.UNLOCKED && isReady
            }

            25 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // androidContext() requires Koin to have been started with an Android context.
                InstallationDataRepository(
                    scope.get(),
                    scope.androidContext()
                )
            }

            26 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                FenmeniaUserFacingTenantsProvider(
                    scope.get(),
                    scope.get()
                )
            }

            27 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                InAppAutomationStateProvider()
            }

            28 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val context = scope.androidContext()
                // OnboardingState(false) serves both as the value when the file is empty and as
                // the replacement written when the file cannot be parsed.
                val defaultState = OnboardingState(false)
                // ReplaceFileCorruptionHandler overwrites a corrupted file with the handler's
                // result instead of letting the read fail.
                val corruptionHandler = ReplaceFileCorruptionHandler(
                    OnboardingStateCorruptionHandler(defaultState, 0)
                )
                val serializer =
                    OnboardingStateSerializer(defaultState, 0)
                // DataStore allows only one active instance per file, so this factory must run at
                // most once per process for the file it produces.
                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = listOf(
                        SharedPreferencesMigration(
                            context,
                            "Fenmenia_Preferences",
                            setOf("DID_SHOW_ONBOARDING"),
                            migrate = `ApploftMigrations$migratePushOptIn$1`(3, null, 2)
                        )
                    ),
                    produceFile = DataStoreFileProvider(context, 4)
                )
            }

            else -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val context = scope.androidContext()
                // A state with all three fields null is the default for a missing or corrupted
                // push opt-in file.
                val defaultState = SavedPushOptInState(null, null, null)
                val corruptionHandler = ReplaceFileCorruptionHandler(
                    Lambda21CorruptionHandler(defaultState, 0)
                )
                val serializer =
                    Lambda21DataStoreSerializer(defaultState, 0)
                DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = listOf(
                        SharedPreferencesMigration(
                            context,
                            "Fenmenia_Preferences",
                            setOf("OPT_IN_STATUS"),
                            migrate = `ApploftMigrations$migratePushOptIn$1`(3, null, 0)
                        )
                    ),
                    produceFile = DataStoreFileProvider(context, 5)
                )
            }
        }
    }
}
