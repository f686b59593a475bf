/*
 * Dispatches on classId to one of thirty bodies, and each body reads the two stored values plus
 * invoke's two arguments. Most bodies are composable content: p1 is the Composer and p2 the
 * changed flags, and they either emit UI such as scaffolds, app bar parts, columns and text, or
 * skip to the group end when shouldExecute says the group can be reused. Several bodies only
 * restart a composable with constant flags and run no skip check. Cases 13 to 15 are plain
 * two-argument functions: they fill a float array, reconcile automation schedule data and build a
 * prepared schedule. Callbacks passed to children are cached in the composition's remembered slots
 * and rebuilt only when the values they capture change.
 */
package de.fenmenia.nga.brame.ui

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.CardKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwnerImplKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.net.UriKt
import androidx.lifecycle.Lifecycle
import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import coil3.util.FileSystemsKt
import com.google.gson.stream.`JsonToken$EnumUnboxingLocalUtility`
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.OGL10nKt
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenKt
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionItem
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt
import com.ralnenix.ogkit.ui.ComposeFragment
import com.ralnenix.ogkit.ui.`ComposeFragment$$ExternalSyntheticLambda4`
import com.ralnenix.ogkit.ui.OGThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.CoilUtilsKt
import com.ralnenix.ogkit.ui.compose.LayoutDefinition
import com.ralnenix.ogkit.ui.theme.OGAssets
import com.ralnenix.ogkit.ui.theme.OGThemeKt
import com.ralnenix.ogkit.update.AppUpdateActivityKt
import com.urbanairship.automation.AutomationSchedule
import com.urbanairship.automation.engine.AutomationEngine
import com.urbanairship.automation.engine.AutomationScheduleData
import com.urbanairship.automation.engine.AutomationScheduleState
import com.urbanairship.automation.engine.PreparedSchedule
import com.urbanairship.automation.engine.PreparedScheduleData
import com.urbanairship.automation.engine.PreparedScheduleInfo
import com.urbanairship.automation.limits.`FrequencyLimitManager$getFrequencyChecker$2$frequencyChecker$1`
import com.urbanairship.remotedata.`RemoteData$$ExternalSyntheticLambda2`
import de.fenmenia.nga.banderole.ui.`BanderoleKt$$ExternalSyntheticLambda15`
import de.fenmenia.nga.brame.BrameRoute
import de.fenmenia.nga.brame.BrameScreenKt
import de.fenmenia.nga.cart.ui.`CartKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.cart.ui.`CartKt$$ExternalSyntheticLambda4`
import de.fenmenia.nga.inbox.ui.`InboxMessageScreenKt$$ExternalSyntheticLambda11`
import de.fenmenia.nga.inbox.ui.components.InboxInfoKt
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsKt
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsViewModel
import de.fenmenia.nga.mybonprix.data.SocialMediaItem
import de.fenmenia.nga.mybonprix.ui.HelpContract
import de.fenmenia.nga.mybonprix.ui.HelpScreenKt
import de.fenmenia.nga.mybonprix.ui.`HelpScreenKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.mybonprix.ui.HelpViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaContract
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.nga.mybonprix.ui.components.GreetingKt
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogKt
import de.fenmenia.nga.push.ui.`FenmeniaLinkToSystemSettingsDialogKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.ui.components.ButtonsKt
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import de.fenmenia.nga.wishlist.ui.`EmptyStateScreenKt$$ExternalSyntheticLambda3`
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import kotlin.jdk7.AutoCloseableKt
import kotlin.text.RegexKt
import okio.internal.`ResourceFileSystem$$ExternalSyntheticLambda0`
import pl.fenmenia.R

/**
 * Merged lambdas with two captured values; [classId] selects the body that runs.
 * The third constructor argument is not stored.
 */
class BrameScreenLambda6(val first: Any?, val second: Any?, marker: Int, val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Convenience form that takes classId first and stores the unstored marker as 0. Case 9 uses
     * it to build the content lambda that case 10 runs, with the held lambda in first and the
     * measurement in second.
     */
    constructor(classId: Int, first: Any?, second: Any?) : this(first, second, 0, classId)

    /**
     * Only cases 14 and 15 return data, a schedule data object and a PreparedSchedule. Every other
     * branch returns Unit, so only callers of those two ids can use the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both values are shared across branches. horizontal is the column alignment for cases 22
        // and 23. policy is Composer.Empty, the sentinel that rememberedValue returns when a slot
        // has nothing stored yet; it drives every create-once check below.
        val horizontal = Alignment.Start
        val policy = Composer.Empty
        when (classId) {
            0 -> {
                val scope = first as CatalogScope
                val model = second as BrameViewModel
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // The low two bits equal to 2 mean the arguments are reported as unchanged. For
                // example, flags 2 give dirty false, and flags 0, 1 or 3 give true. The same test
                // repeats in every content branch.
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                // When shouldExecute says no, skipToGroupEnd keeps what was recorded for this
                // group instead of running the body again, so the Scaffold and its children keep
                // their state.
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // Scaffold gets a top bar lambda built on scope and a content lambda built on
                    // model and scope. rememberComposableLambda ties each lambda to a fixed key,
                    // so the same lambda object is kept across recompositions and only the block
                    // it wraps is refreshed.
                    ScaffoldKt.Scaffold_TvnljyQ(null,
                        Expect_jvmKt.rememberComposableLambda(1287869454,
                            `CartKt$$ExternalSyntheticLambda4`(scope, 4, 0.toByte()), impl), null, null, null, 0,
                        0L, 0L, null,
                        Expect_jvmKt.rememberComposableLambda(860590489,
                            `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(13, model, scope), impl), impl,
                        805306416, 509)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = first as CatalogScope
                val ogl10n = second as OGL10n
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // The title text comes from the localisation key inbox.overview.title.
                    // TopAppBarTitle.fromString turns it into a title before the app bar is drawn
                    // with the captured scope.
                    AutoCloseableKt.getInbox(ogl10n)
                    val string = OGL10nKt.getString("inbox.overview.title")
                    TopAppBarKt.TopAppBar(scope, TopAppBarTitle.fromString(string), null, null, null,
                        null, null, impl, 8, 62)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val s = first as String
                val modifier = second as Modifier
                val composer = p1 as Composer
                // Restart-style call with constant flags 1. This branch has no shouldExecute check
                // and always calls the target, so any skipping is left to the target.
                OnboardingScreenKt.OnboardingTitle(s, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val scope = first as CatalogScope
                val spec = second as TenantSelectionDialogSpec
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // The close icon painter is taken from the OGAssets that LocalOGAssets
                    // provides to the current composition. Tapping it calls the spec's
                    // onDialogDismissed, and the test tag lets UI tests find the dismiss button.
                    TopAppBarKt.TopAppBarNavigationIcon(scope,
                        (impl.consume(OGThemeKt.LocalOGAssets) as OGAssets).icons.close.getPainter(impl),
                        spec.onDialogDismissed,
                        TestTagKt.testTag(Modifier.Companion, "tenantSelection_button_dismiss"), impl, 3144,
                        0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val item = first as TenantSelectionItem
                val function = second as Function1<*, *>
                val composer = p1 as Composer
                TenantSelectionUiKt.TenantSelectionListItem(item, function, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val scope = first as CatalogScope
                val fragment = second as ComposeFragment
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    val companion = Modifier.Companion
                    // rememberedValue reads the next slot. On first composition it returns the
                    // Empty sentinel, so the semantics block is created once and stored, and later
                    // compositions reuse that same instance.
                    var semanticsBlock = impl.rememberedValue()
                    if (semanticsBlock === policy) {
                        semanticsBlock = `ComposeFragment$$ExternalSyntheticLambda4`(0)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    val modifier = SemanticsModifierKt.semantics(companion, false, semanticsBlock as Function1<*, *>)
                        .then(SizeKt.FillWholeMaxSize)
                    // The box measure policy aligns children top-start and does not propagate
                    // minimum constraints. The modifier above fills the whole available size after
                    // applying the remembered semantics.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(impl, modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emits a layout node by hand. The node is created while the composer is
                    // inserting new content and reused otherwise, and it must exist before the
                    // Updater calls below write the measure policy, composition locals, key hash
                    // and modifier into it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                    // The fragment's content becomes the only child of the box. end(true) then
                    // closes the node group that startReusableNode opened, so the two calls must
                    // stay paired, or later groups would be nested wrongly.
                    fragment.Content(scope, impl, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val provider = first as OGThemeProvider
                val impl = second as ComposableLambdaImpl
                val composer = p1 as Composer
                provider.ComposeTheme(impl, composer, Updater.updateChangedFlags(7))
                return Unit
            }
            7 -> {
                val title = second as TopAppBarTitle
                val scope = first as CatalogScope
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // The replace group with a fixed key wraps the remembered semantics block and
                    // the title. The end(false) below must match it.
                    impl.startReplaceGroup(-1998397077)
                    val modifier = ImageKt.`focusable$default`(Modifier.Companion, null, 3)
                    var semanticsBlock = impl.rememberedValue()
                    if (semanticsBlock === policy) {
                        semanticsBlock = `ComposeFragment$$ExternalSyntheticLambda4`(20)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    TopAppBarKt.TopAppBarTitle(scope, title,
                        SemanticsModifierKt.semantics(modifier, false, semanticsBlock as Function1<*, *>), impl, 0)
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val title = first as TopAppBarTitle
                val modifier = second as Modifier
                val composer = p1 as Composer
                TopAppBarKt.OGKitAppBarTitle(title, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val function = first as Function0<*>
                val impl = second as ComposableLambdaImpl
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, dirty)) {
                    // The measurements come from the layout definition of the current composition.
                    // They go both to PopupContainer and into the case-10 content lambda, so the
                    // popup decision and the content padding come from the same object.
                    val optimalContentMeasurements = CoilUtilsKt.getLayoutDefinition(composerImpl).optimalContentMeasurements
                    val companion = Modifier.Companion
                    // Two remembered blocks are read in a row. Slots are positional, so swapping
                    // the focus and semantics lookups would hand each one the other's stored block
                    // on the next recomposition.
                    var focusBlock = composerImpl.rememberedValue()
                    if (focusBlock === policy) {
                        focusBlock = `ComposeFragment$$ExternalSyntheticLambda4`(25)
                        composerImpl.updateRememberedValue(focusBlock)
                    }
                    val modifier = FocusOwnerImplKt.focusProperties(companion, focusBlock as Function1<*, *>)
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (semanticsBlock === policy) {
                        semanticsBlock = `ComposeFragment$$ExternalSyntheticLambda4`(26)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    // PopupContainer gets the dismiss function, the focus and semantics modifier,
                    // and a keyed content lambda. That lambda is a case-10 instance holding the
                    // content lambda and the measurements.
                    CoilUtilsKt.PopupContainer(optimalContentMeasurements, function,
                        SemanticsModifierKt.semantics(modifier, false, semanticsBlock as Function1<*, *>),
                        Expect_jvmKt.rememberComposableLambda(-695797691,
                            BrameScreenLambda6(10, impl, optimalContentMeasurements),
                            composerImpl), composerImpl, 3072)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val impl = first as ComposableLambdaImpl
                val measurement = second as LayoutDefinition.OptimalContentMeasurement
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, dirty)) {
                    // Passes the measurement's popup flag and content padding to the held content
                    // lambda with flags 0. When the group can be reused, the content is skipped as
                    // a whole.
                    impl.invoke(measurement.isShownAsPopup, measurement.contentPadding, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val event = first as Lifecycle.Event
                val function = second as Function0<*>
                val composer = p1 as Composer
                // Restart-style call: it registers function for the given lifecycle event with
                // constant flags 7 and runs no skip check.
                CoilUtilsKt.OnLifecycleEvent(event, function, composer, Updater.updateChangedFlags(7))
                return Unit
            }
            12 -> {
                val scope = first as CatalogScope
                val modifier = second as Modifier
                val composer = p1 as Composer
                AppUpdateActivityKt.ForceUpdateIcon(scope, modifier, composer, Updater.updateChangedFlags(9))
                return Unit
            }
            13 -> {
                // Not composable. p1 is a nullable Int key, p2 is a start index into the captured
                // FloatArray, and the mapping function must return a Number.
                val function = first as Function1<Any?, Any?>
                val values = second as FloatArray
                val key = p1 as Int?
                var index = p2 as Int
                // The mapped value is written to two consecutive slots.
                if (key != null) {
                    // A null key writes nothing. Otherwise f(key) goes into both index and index +
                    // 1: for index 4, values[4] and values[5] get the same float. An index at the
                    // last element throws ArrayIndexOutOfBoundsException on the second write.
                    val value = (function.invoke(key) as Number).toFloat()
                    values[index] = value
                    index++
                    values[index] = value
                }
                return Unit
            }
            14 -> {
                // Not composable. p1 is a schedule id and p2 is that id's existing data or null.
                // The id must map to a non-null value in the captured map; otherwise
                // IllegalArgumentException is thrown with the message shown.
                val map = first as LinkedHashMap<Any?, Any?>
                val clock = (second as AutomationEngine).clock
                val id = p1 as String
                var data = p2 as AutomationScheduleData?
                val value = map.get(id) ?: throw IllegalArgumentException("Required value was null.")
                val schedule = value as AutomationSchedule
                val currentTimeMillis = clock.currentTimeMillis()
                // Missing data starts in the IDLE state, stamped with the current clock time and
                // holding the map's schedule. Existing data keeps its state and only gets the
                // map's schedule, which replaces the one it held.
                if (data == null) {
                    data = AutomationScheduleData(schedule, AutomationScheduleState.IDLE, currentTimeMillis, 0,
                        null, null, null, `JsonToken$EnumUnboxingLocalUtility`.m("toString(...)"))
                } else {
                    data.schedule = schedule
                }
                // The clock is read again, so the limit and expiry checks use a time at or after
                // the one stamped on newly created data.
                val now = clock.currentTimeMillis()
                // Data that is over its limit or expired moves to finished at now. Otherwise only
                // data in FINISHED moves back to idle, and any other state is left alone. The same
                // data object is returned to the caller.
                if (!data.`isOverLimit$urbanairship_automation`()
                    && !data.`isExpired$urbanairship_automation`(now)) {
                    if (data.`isInState$urbanairship_automation`(UriKt.listOf(AutomationScheduleState.FINISHED))) {
                        data.`idle$urbanairship_automation`(now)
                    }
                } else {
                    data.`finished$urbanairship_automation`(now)
                }
                return data
            }
            15 -> {
                val frequencyChecker = second as `FrequencyLimitManager$getFrequencyChecker$2$frequencyChecker$1`
                val info = p1 as PreparedScheduleInfo
                val data = p2 as PreparedScheduleData
                // first is never read. The captured frequency checker is attached to every
                // prepared schedule built here, together with the info and data passed in.
                return PreparedSchedule(info, data, frequencyChecker)
            }
            16 -> {
                val state = first as MutableState<*>
                val s = second as String
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // AnimatedContent is keyed on the boolean in state, so each change of that
                    // value plays the transition. The transition spec is created once and kept in
                    // a slot, and icon_crossfade is the animation label.
                    val value = state.value as Boolean
                    var transitionSpec = impl.rememberedValue()
                    if (transitionSpec === policy) {
                        transitionSpec = `BrameViewModel$$ExternalSyntheticLambda0`(7)
                        impl.updateRememberedValue(transitionSpec)
                    }
                    AnimatedContentKt.AnimatedContent(value, null, transitionSpec as Function1<*, *>, null, "icon_crossfade", null,
                        Expect_jvmKt.rememberComposableLambda(340715956,
                            `BanderoleKt$$ExternalSyntheticLambda15`(0, s), impl), impl, 1597824, 42)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val route = first as BrameRoute
                val model = second as BrameViewModel
                val composer = p1 as Composer
                // Restart-style call of the screen with the stored route and view model and
                // constant flags 1, with no skip check.
                BrameScreenKt.BrameScreen(route, model, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            18 -> {
                val scope = first as CatalogScope
                val state = second as MutableState<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // Same Scaffold call shape as case 0, with a top bar built on scope. The
                    // content lambda captures state instead of a view model.
                    ScaffoldKt.Scaffold_TvnljyQ(null,
                        Expect_jvmKt.rememberComposableLambda(2109145710,
                            `CartKt$$ExternalSyntheticLambda4`(scope, 6, 0.toByte()), impl), null, null, null, 0,
                        0L, 0L, null,
                        Expect_jvmKt.rememberComposableLambda(1586428665,
                            `InboxMessageScreenKt$$ExternalSyntheticLambda11`(state, 1), impl), impl, 805306416,
                        509)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val scope = first as CatalogScope
                val s = second as String
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // Builds an app bar from a plain string with TopAppBarTitle.fromString. The
                    // other app bar options are passed as null or false.
                    ButtonsKt.TopAppBar(scope, TopAppBarTitle.fromString(s), null, false, null, null,
                        null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val function = first as Function0<*>
                val function1 = second as Function0<*>
                val composer = p1 as Composer
                // Restart-style call with constant flags 7: the two stored functions are passed to
                // the dialog as its callbacks.
                InboxInfoKt.ConfirmationDialog(function, function1, composer, Updater.updateChangedFlags(7))
                return Unit
            }
            21 -> {
                val model = first as LastViewedProductsViewModel
                val state = second as SnackbarHostState
                val composer = p1 as Composer
                // Restart-style call with constant flags 49. It hands the view model and snackbar
                // host state to the effect handler.
                LastViewedProductsKt.HandleEffect(model, state, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            22 -> {
                val model = first as HelpViewModel
                val state = second as State<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    val companion = Modifier.Companion
                    val top = Arrangement.Top
                    // Emits a column with top arrangement and start alignment, using the same node
                    // steps as case 5. Contact section, divider and help section become its
                    // children in that order.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(top, horizontal, impl, 0)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(impl, companion)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    // state.value is read at each use, once each for callCenter, showAppFeedback
                    // and serviceEntries. These reads subscribe this scope to the state, so a new
                    // state value recomposes the column.
                    val callCenter = (state.value as HelpContract.State).callCenter
                    val showAppFeedback = (state.value as HelpContract.State).showAppFeedback
                    // The contact callback is rebuilt when the model instance changes or its slot
                    // is still empty. Otherwise the stored one is reused, so ContactSection
                    // receives the same lambda object between recompositions.
                    val changedInstance = impl.changedInstance(model)
                    var onContactClick = impl.rememberedValue()
                    if (changedInstance || onContactClick === policy) {
                        onContactClick = `HelpScreenKt$$ExternalSyntheticLambda0`(model, 0)
                        impl.updateRememberedValue(onContactClick)
                    }
                    HelpScreenKt.ContactSection(callCenter, onContactClick as Function1<*, *>, showAppFeedback, impl, 0)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, impl, 0, 7)
                    val serviceEntries = (state.value as HelpContract.State).serviceEntries
                    val changedInstance1 = impl.changedInstance(model)
                    var onEntryClick = impl.rememberedValue()
                    // Same caching rule for the entry callback, in its own slot. The two callbacks
                    // differ only in the selector that HelpScreenKt's lambda receives, 0 or 1.
                    if (changedInstance1 || onEntryClick === policy) {
                        onEntryClick = `HelpScreenKt$$ExternalSyntheticLambda0`(model, 1)
                        impl.updateRememberedValue(onEntryClick)
                    }
                    HelpScreenKt.HelpSection(serviceEntries, onEntryClick as Function1<*, *>, impl, 0)
                    // Closes the column node opened above. The help content ends here.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val model = first as SocialMediaViewModel
                val state = second as State<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // The column gets a vertical padding of 8 and keeps the default horizontal
                    // padding, then is emitted with the same node steps as case 5.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion, 0.0f, 8.0f, 1)
                    val top = Arrangement.Top
                    val measurePolicy = ColumnKt.columnMeasurePolicy(top, horizontal, impl, 0)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(impl, modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the loop, so the slots used per item stay together.
                    // Its end(false) closes it before end(true) closes the column node, and that
                    // order must be kept.
                    impl.startReplaceGroup(1817060700)
                    for (item in (state.value as SocialMediaContract.State).socialMediaItems as List<SocialMediaItem>) {
                        val name = item.name
                        // Each item's click lambda is rebuilt when the model instance or the item
                        // changed, or when its slot is still empty. Otherwise the lambda stored
                        // for that item's position is reused.
                        val changed = impl.changedInstance(model) or impl.changed(item)
                        var onClick = impl.rememberedValue()
                        if (changed || onClick === policy) {
                            onClick = `RemoteData$$ExternalSyntheticLambda2`(28, model, item)
                            impl.updateRememberedValue(onClick)
                        }
                        val function = onClick as Function0<*>
                        val companion = Modifier.Companion
                        // Test tag uses the name with a lower-case first letter.
                        var tagName = item.name
                        // An empty name is left as it is. For example, the name Abc gives the tag
                        // suffix abc, while aBC stays aBC, because only the first character is
                        // lowered.
                        if (tagName.length > 0) {
                            val toLowerCase = Character.toLowerCase(tagName[0])
                            val s = tagName.substring(1)
                            tagName = toLowerCase.toString() + s
                        }
                        // Each row shows the item's name, runs the cached click lambda and gets a
                        // keyed trailing or leading lambda built from the item. The test tag
                        // combines a fixed prefix with the lowered name.
                        ButtonsKt.ListItem(name, function,
                            TestTagKt.testTag(companion, "mybonprix_listItem_social_" + tagName), null, null,
                            Expect_jvmKt.rememberComposableLambda(227828252,
                                `URLParserKt$$ExternalSyntheticLambda0`(17, item), impl), null, impl, 196608, 88)
                    }
                    impl.end(false)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val state = first as LoginState
                val function = second as Function1<*, *>
                val composer = p1 as Composer
                GreetingKt.LegalInfoFooter(state, function, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val state = first as CommunicationOptInContract.NewsletterAnimationState
                val function = second as Function0<*>
                val composer = p1 as Composer
                GreetingKt.AnimatedSubscribeButton(state, function, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            26 -> {
                val model = first as FenmeniaLinkToSystemSettingsDialogViewModel
                val function = second as Function1<*, *>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // The click lambda captures both model and function, so it is rebuilt when
                    // either one changes. The button's label is a fixed lambda from the dialog
                    // file.
                    val changed = impl.changedInstance(model) or impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (changed || onClick === policy) {
                        onClick = `FenmeniaLinkToSystemSettingsDialogKt$$ExternalSyntheticLambda0`(model, function, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as Function0<*>, null, false, null, null, null,
                        FenmeniaLinkToSystemSettingsDialogKt.`_lambda$_401879498`, impl, 805306368, 510)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val type = first as FenmeniaPushOptInRoute.Type
                val function = second as Function1<*, *>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    val companion = Modifier.Companion
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                        Alignment.CenterHorizontally, impl, 48)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(impl, companion)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    // BackInStock adds a centered condition text with a bottom padding of 16.
                    // Other types open an empty replace group with a different key, so both
                    // branches leave a balanced group at this position.
                    if (type == FenmeniaPushOptInRoute.Type.BackInStock) {
                        impl.startReplaceGroup(-1397756665)
                        val paddingModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 16.0f, 7)
                        val condition = RegexKt.stringResource(R.string.pushOptIn_benefit_availableArticlesCondition_android,
                            impl)
                        val bodySmall = FenmeniaTypography.sourceSans.bodySmall
                        TextKt.Text_Nvy7gAk(condition, paddingModifier, 0L, 0L, null, null, 0L, null, TextAlign.Center, 0L, 0,
                            false, 0, 0, bodySmall, impl, 48, 0, 130044)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1397420718)
                        impl.end(false)
                    }
                    // The settings text and the underlined link follow for every type, all
                    // centered in the small body style.
                    val settingsText = RegexKt.stringResource(R.string.pushOptIn_notificationSettings, impl)
                    val sourceSans = FenmeniaTypography.sourceSans
                    val bodySmall = sourceSans.bodySmall
                    TextKt.Text_Nvy7gAk(settingsText, null, 0L, 0L, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                        bodySmall, impl, 0, 0, 130046)
                    val linkText = RegexKt.stringResource(R.string.pushOptIn_notificationSettings_textLink_android,
                        impl)
                    val linkStyle = sourceSans.bodySmall
                    val taggedModifier = TestTagKt.testTag(companion, "pushLayer_button_pushSettings")
                    val changed = impl.changed(function)
                    var onClick = impl.rememberedValue()
                    // The link's click lambda is rebuilt whenever function changes, so tapping the
                    // link always calls the current callback and not a stale one.
                    if (changed || onClick === policy) {
                        onClick = `EmptyStateScreenKt$$ExternalSyntheticLambda3`(13, function)
                        impl.updateRememberedValue(onClick)
                    }
                    val clickableModifier = ImageKt.`clickable_oSLSa3U$default`(taggedModifier, false, null, null,
                        onClick as Function0<*>, 15)
                    val align = TextAlign.Center
                    TextKt.Text_Nvy7gAk(linkText, clickableModifier, 0L, 0L, null, null, 0L, TextDecoration.Underline, align, 0L,
                        0, false, 0, 0, linkStyle, impl, 805306368, 0, 129532)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val model = first as PushSettingsViewModel
                val state = second as MutableState<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    // pushId and the opt-in state are read from state on each pass. The two
                    // callbacks are cached and rebuilt only when the model instance changes or
                    // their slots are empty.
                    val pushId = (state.value as PushSettingsContract.State).pushId
                    val pushOptInState = (state.value as PushSettingsContract.State).pushOptInState
                    val changedInstance = impl.changedInstance(model)
                    var onOptInChange = impl.rememberedValue()
                    if (changedInstance || onOptInChange === policy) {
                        onOptInChange = `CartKt$$ExternalSyntheticLambda0`(24, model)
                        impl.updateRememberedValue(onOptInChange)
                    }
                    val function = onOptInChange as Function1<*, *>
                    val changedInstance1 = impl.changedInstance(model)
                    var onAction = impl.rememberedValue()
                    if (changedInstance1 || onAction === policy) {
                        onAction = `ResourceFileSystem$$ExternalSyntheticLambda0`(7, model)
                        impl.updateRememberedValue(onAction)
                    }
                    FileSystemsKt.PushSettingsScreen(pushId, pushOptInState, function, onAction as Function0<*>, null, impl,
                        0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every classId above 28 lands here. The stored string is shown as text, tagged
                // with the spec's badgeTag when that is not null and untagged otherwise.
                val s = first as String
                val spec = second as TopAppBarActionSpec
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val dirty = (changedFlags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changedFlags and 1, dirty)) {
                    val badgeTag = spec.badgeTag
                    TextKt.Text_Nvy7gAk(s,
                        if (badgeTag != null) TestTagKt.testTag(Modifier.Companion, badgeTag)
                        else Modifier.Companion, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        impl, 0, 0, 262140)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Takes the title before the scope but stores scope in first and title in second, the order
     * case 7 reads. classId is 7.
     */
    constructor(title: TopAppBarTitle, scope: CatalogScope) : this(scope, title, 0, 7)
}
