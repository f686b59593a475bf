/*
 * Holds ten numbered composable bodies and one fallback body in a single two-argument function
 * object. Each instance stores a branch number and up to five untyped captured values.
 * invoke(composer, changedFlags) casts those captures back to their types and renders that
 * branch's UI. The typed constructors fix both the branch number and the slot each argument lands
 * in. The general constructor takes the number directly and is the only way to reach branches 0, 1
 * and 9 and the fallback. Most branches skip their work when the composer reports nothing changed,
 * remember callbacks in composer slots so they keep their identity across recompositions, or emit
 * a Box layout node by hand.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material.`ButtonKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.MetadataRepo
import coil3.util.UtilsKt
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivityLambda9
import com.ralnenix.ogkit.inbox.ui.InboxMessageViewModel
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenKt
import com.ralnenix.ogkit.search.ui.SearchHintKt
import com.ralnenix.ogkit.search.ui.SearchScreenKtLambda7
import com.ralnenix.ogkit.search.ui.SearchUIState
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt
import com.ralnenix.ogkit.ui.compose.CoilUtilsKt
import com.ralnenix.ogkit.ui.util.ModifierKtLambda0
import com.ralnenix.ogkit.web.webview.OGKitWebView
import de.fenmenia.nga.cart.ui.CartKtLambda6
import de.fenmenia.nga.consent.ConsentContract
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogKt
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.push.ui.FenmeniaPushViewModel
import de.fenmenia.nga.ui.UiKoinModuleContributorLambda0
import kotlin.text.UStringsKt
import okio.internal.`ResourceFileSystem$$ExternalSyntheticLambda0`

/**
 * Composable content lambdas of several screens, selected by [classId].
 */
class WebScreenLambda4 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch that invoke runs. The typed constructors set it to 2 through 8, but the
     * general constructor accepts any Int, and every value other than 0 through 9 falls through to
     * the last branch.
     */
    val classId: Int
    /**
     * The five capture fields are untyped slots, and the slot each argument lands in differs by
     * constructor. For example, the branch 2 constructor stores key in capture4, and the branch 5
     * constructor stores its first Function0 in capture0. A constructor and its branch in invoke
     * must therefore be changed together, or the casts there throw ClassCastException during
     * composition.
     */
    val capture0: Any?
    val capture4: Any?
    val capture1: Any?
    val capture2: Any?
    val capture3: Any?

    constructor(
        holder: SaveableStateHolder,
        key: String,
        activity: BottomNavigationActivity,
        components: BottomNavigationActivity.TabComponents,
        repo: MetadataRepo,
    ) {
        // Branch 2 puts the string key in capture4 and the three remaining objects in capture1
        // through capture3, which is exactly where branch 2 reads them back.
        classId = 2
        capture0 = holder
        capture4 = key
        capture1 = activity
        capture2 = components
        capture3 = repo
    }

    /**
     * Builds a branch 4 instance. The first Function1 goes to capture2 and the second to capture1,
     * and branch 4 reads them back so that SearchUi receives them in the original argument order.
     */
    constructor(
        state: SearchUIState,
        function: Function1<*, *>,
        function1: Function1<*, *>,
        function2: Function0<*>,
        function3: Function0<*>,
        marker: Int,
    ) {
        classId = 4
        capture0 = state
        capture2 = function
        capture1 = function1
        capture3 = function2
        capture4 = function3
    }

    /**
     * Builds a branch 7 instance. The three states are accepted as MutableState, but branch 7 only
     * reads them through State.value, which works because MutableState extends State.
     */
    constructor(
        scope: CatalogScope,
        behavior: TopAppBarScrollBehavior,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
    ) {
        classId = 7
        capture0 = scope
        capture3 = behavior
        capture1 = state
        capture2 = state1
        capture4 = state2
    }

    /**
     * Builds a branch 3 instance. The text goes to capture4, and the painter, callback and
     * modifier fill capture1 through capture3.
     */
    constructor(
        scope: CatalogScope,
        painter: Painter,
        text: String,
        function: Function0<*>,
        modifier: Modifier,
        marker: Int,
    ) {
        classId = 3
        capture0 = scope
        capture1 = painter
        capture4 = text
        capture2 = function
        capture3 = modifier
    }

    /**
     * Builds a branch 8 instance. The captures are stored in argument order, with the padding
     * values last in capture4.
     */
    constructor(
        scope: CatalogScope,
        state: ConsentContract.State,
        function: Function1<*, *>,
        modifier: Modifier,
        values: PaddingValues,
        marker: Int,
    ) {
        classId = 8
        capture0 = scope
        capture1 = state
        capture2 = function
        capture3 = modifier
        capture4 = values
    }

    /**
     * Stores the values in order capture0 through capture4 under a caller-chosen id. The caller
     * must pass objects matching that branch's casts; for id 0 these are a WebFragmentViewModel,
     * an OGKitWebView, a Function1, a TopAppBarScrollBehavior and a String.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value3: Any?, value4: Any?, id: Int) {
        classId = id
        capture0 = value0
        capture1 = value1
        capture2 = value2
        capture3 = value3
        capture4 = value4
    }

    /**
     * Builds a branch 5 instance. The text goes to capture4, the Function1 to capture2, and the
     * three Function0 values to capture0, capture1 and capture3 in argument order.
     */
    constructor(
        text: String,
        function: Function1<*, *>,
        function1: Function0<*>,
        function2: Function0<*>,
        function3: Function0<*>,
        marker: Int,
    ) {
        classId = 5
        capture4 = text
        capture2 = function
        capture0 = function1
        capture1 = function2
        capture3 = function3
    }

    /**
     * Builds a branch 6 instance. The nullable Function2 is stored in capture4, and branch 6 only
     * tests it for null and never calls it.
     */
    constructor(
        list: List<*>,
        scope: CatalogScope,
        set: Set<*>,
        function: Function2<*, *, *>?,
        behavior: TopAppBarScrollBehavior,
    ) {
        classId = 6
        capture0 = list
        capture1 = scope
        capture2 = set
        capture4 = function
        capture3 = behavior
    }

    /**
     * o must be the Composer and o1 the Int changed flags supplied by the caller. Every branch
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // TopStart is the content alignment of the Box nodes built in branch 1 and in the
        // fallback. Composer.Empty is the sentinel that rememberedValue returns for a slot that
        // holds nothing yet.
        val alignment = Alignment.TopStart
        val empty = Composer.Empty
        val unit = Unit
        when (classId) {
            0 -> {
                val model = capture0 as WebFragmentViewModel
                val view = capture1 as OGKitWebView
                val function = capture2 as Function1<*, *>
                val behavior = capture3 as TopAppBarScrollBehavior
                val text = capture4 as String
                val composer = o as Composer
                val changedFlags = o1 as Int
                // When the low two bits of the flags equal 2, the parameters count as unchanged.
                // shouldExecute combines that result with the lowest bit to decide whether the
                // body runs or the group is skipped.
                val parametersChanged = (changedFlags and 3) != 2
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    // The WebScreenLambda5 wrapper is rebuilt only on first composition or when
                    // function differs from the value recorded last time. Otherwise the same
                    // instance is passed on, so OGKitWebView receives a stable callback.
                    val functionChanged = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (functionChanged || remembered === empty) {
                        remembered = WebScreenLambda5(0, function)
                        composer.updateRememberedValue(remembered)
                    }
                    OGKitWebView(model, null, view, null, remembered as Function1<*, *>, behavior, text, composer, 0, 10)
                } else {
                    // Skipping leaves this group's previous output in place without re-running any
                    // child.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val modifier = capture0 as Modifier
                val state = capture1 as MutableState<*>
                val content = capture2 as ComposableLambdaImpl
                val provider = capture3 as BasicTextContextMenuProvider
                val function = capture4 as Function0<*>
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    var remembered = composer.rememberedValue()
                    // This slot has no key, so the ModifierKtLambda0 built on first composition is
                    // reused for the life of the group, even if a later instance captures a
                    // different state.
                    if (remembered === empty) {
                        remembered = ModifierKtLambda0(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val positionedModifier = modifier.onGloballyPositioned(remembered as (LayoutCoordinates) -> Unit)
                    // The Box policy aligns children at TopStart. The true argument passes the
                    // Box's minimum constraints on to its children.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(positionedModifier)
                    val factory = ComposeUiNode.Constructor
                    // The node must be opened before its setters run. createNode runs on first
                    // insertion, and useNode reuses the existing node on recomposition.
                    // Updater.set applies a value only when it differs from the previous one, and
                    // init applies the key hash only on creation.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).init(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Everything emitted before endNode becomes a child of this Box. content comes
                    // first and the context menu second, so the menu is placed and drawn after the
                    // content.
                    content.invoke(composer, 0)
                    provider.ContextMenu(function, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val holder = capture0 as SaveableStateHolder
                val key = capture4 as String
                val activity = capture1 as BottomNavigationActivity
                val components = capture2 as BottomNavigationActivity.TabComponents
                val repo = capture3 as MetadataRepo
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                // SaveableStateProvider scopes saveable state to key, so content that leaves and
                // later returns under the same key gets its saved state back. The fixed key passed
                // to rememberComposableLambda keeps one lambda object across recompositions while
                // updating what it captures.
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    holder.SaveableStateProvider(
                        key,
                        rememberComposableLambda(
                            1516652769,
                            BottomNavigationActivityLambda9(activity, components, repo),
                            composer,
                        ),
                        composer,
                        48,
                    )
                } else {
                    // Skipping here also skips the SaveableStateProvider call, so the tab content
                    // is not recomposed.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val scope = capture0 as CatalogScope
                val painter = capture1 as Painter
                val text = capture4 as String
                val function = capture2 as Function0<*>
                val modifier = capture3 as Modifier
                val composer = o as Composer
                // Branches 3, 4, 5 and 8 ignore o1 and never skip; each one always calls its
                // target. Each constant passed through updateChangedFlags (73, 1, 1 and 9) has its
                // lowest bit set.
                OnboardingScreenKt.OnboardingLocaleIndicator(scope, painter, text, function, modifier, composer, updateChangedFlags(73))
                return unit
            }
            4 -> {
                val state = capture0 as SearchUIState
                val function = capture2 as Function1<*, *>
                val function1 = capture1 as Function1<*, *>
                val function2 = capture3 as Function0<*>
                val function3 = capture4 as Function0<*>
                val composer = o as Composer
                // Arguments are passed in constructor order, because branch 4 reads capture2
                // before capture1.
                SearchHintKt.SearchUi(state, function, function1, function2, function3, composer, updateChangedFlags(1))
                return unit
            }
            5 -> {
                val text = capture4 as String
                val function = capture2 as Function1<*, *>
                val function1 = capture0 as Function0<*>
                val function2 = capture1 as Function0<*>
                val function3 = capture3 as Function0<*>
                val composer = o as Composer
                // Here capture0, capture1 and capture3 supply the three Function0 callbacks in
                // their original constructor order.
                SearchHintKt.SearchToolbar(text, function, function1, function2, function3, composer, updateChangedFlags(1))
                return unit
            }
            6 -> {
                val list = capture0 as List<*>
                val scope = capture1 as CatalogScope
                val set = capture2 as Set<*>
                val function = capture4 as Function2<*, *, *>?
                val behavior = capture3 as TopAppBarScrollBehavior
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    // An empty list shows a 16 dp spacer instead of actions. The two replace
                    // groups use distinct keys, so switching between an empty and a non-empty list
                    // discards the slots of the other branch instead of reusing them.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(-1225442887)
                        OffsetKt.Spacer(composer, Modifier.size(16.dp))
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1225358815)
                        // Only whether function is null reaches TopAppBarActions, as a Boolean.
                        TopAppBarKt.TopAppBarActions(scope, list, set, function != null, behavior, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val scope = capture0 as CatalogScope
                val behavior = capture3 as TopAppBarScrollBehavior
                val state = capture1 as State<*>
                val state1 = capture2 as State<*>
                val state2 = capture4 as State<*>
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                // Reading .value inside this lambda subscribes it to the three states, so a change
                // to any of them recomposes this body. The values must be a Boolean, a List and a
                // String, or the casts throw.
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    WebScreenKt.TopAppBar(
                        scope,
                        state.value as Boolean,
                        state1.value as List<*>,
                        state2.value as String,
                        behavior,
                        composer,
                        8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val scope = capture0 as CatalogScope
                val state = capture1 as ConsentContract.State
                val function = capture2 as Function1<*, *>
                val modifier = capture3 as Modifier
                val values = capture4 as PaddingValues
                val composer = o as Composer
                // The consent banner receives the padding values from capture4 unchanged.
                UStringsKt.ConsentBannerView(scope, state, function, modifier, values, composer, updateChangedFlags(9))
                return unit
            }
            9 -> {
                val scope = capture0 as CatalogScope
                val state = capture1 as State<*>
                val state1 = capture2 as MutableState<*>
                val state2 = capture3 as State<*>
                val model = capture4 as InboxMessageViewModel
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                // The Scaffold gets two remembered lambdas: the first built from scope, state and
                // state1, and the second from state2, scope, model and state1. The null and zero
                // arguments are left for Scaffold to fill according to the trailing mask.
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    Scaffold(
                        null,
                        rememberComposableLambda(
                            260920838,
                            `ButtonKt$$ExternalSyntheticLambda2`(scope, state, state1),
                            composer,
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        rememberComposableLambda(
                            -2060058799,
                            SearchScreenKtLambda7(state2, scope, model, state1, 6),
                            composer,
                        ),
                        composer,
                        805306416,
                        509,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // The fallback requires capture0 to be a PaddingValuesImpl specifically, not just
                // any PaddingValues.
                val paddingValues = capture0 as PaddingValuesImpl
                val model = capture1 as FenmeniaPushViewModel
                val type = capture2 as FenmeniaPushOptInRoute.Type
                val compositionResult = capture3 as LottieCompositionResultImpl
                val state = capture4 as MutableState<*>
                val composer = o as Composer
                val changedFlags = o1 as Int
                val parametersChanged = (changedFlags and 3) != 2
                if (composer.shouldExecute(parametersChanged, changedFlags and 1)) {
                    // Modifier order matters here. The background is applied to the full-size area
                    // before systemBarsPadding and the extra padding, so it also covers the system
                    // bar region while the children are inset.
                    val fillModifier = Modifier.fillMaxSize()
                    val layerModifier = fillModifier
                        .background(composer.consume(LocalColorScheme).background, RectangleShape)
                        .systemBarsPadding()
                        .padding(paddingValues)
                    // The semantics block is remembered without a key, so one instance is kept for
                    // the life of the group. The false argument passed to semantics does not merge
                    // descendants.
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = UiKoinModuleContributorLambda0(18)
                        composer.updateRememberedValue(remembered)
                    }
                    val semanticsModifier = layerModifier.semantics(false, remembered as SemanticsPropertyReceiver.() -> Unit)
                    // Unlike branch 1, this Box does not pass its minimum constraints on to its
                    // children.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(semanticsModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).init(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The image content reuses the full-size modifier and is centered inside the
                    // Box through BoxScopeInstance.align.
                    CoilUtilsKt.ImageContentLayout_djqs_MU(
                        with(BoxScopeInstance) { fillModifier.align(Alignment.Center) },
                        0.0f,
                        0.0f,
                        rememberComposableLambda(
                            1809636526,
                            CartKtLambda6(type, model, compositionResult, state, 26),
                            composer,
                        ),
                        composer,
                        3072,
                        6,
                    )
                    // The close callback is rebuilt when a different model instance arrives or on
                    // first composition, so it always refers to the current view model.
                    val modelChanged = composer.changedInstance(model)
                    var onClose = composer.rememberedValue()
                    if (modelChanged || onClose === empty) {
                        onClose = `ResourceFileSystem$$ExternalSyntheticLambda0`(6, model)
                        composer.updateRememberedValue(onClose)
                    }
                    // The IconButton is emitted after the image content, so the Box draws it on
                    // top. It sits at TopStart with 16 dp padding, and UI tests can locate it by
                    // its test tag.
                    IconButton(
                        onClose as Function0<*>,
                        Modifier.padding(16.dp).testTag("pushLayer_button_close"),
                        false,
                        null,
                        null,
                        FenmeniaLinkToSystemSettingsDialogKt.`_lambda$_1004798776`,
                        composer,
                        1572912,
                        60,
                    )
                    // Closes the Box node opened above, so both the image content and the close
                    // button are its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
