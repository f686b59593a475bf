package com.ralnenix.ogkit.bottomNavigation.navigation

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import com.ralnenix.ogkit.navigation.ARNavigation
import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.DetourNavigation
import com.ralnenix.ogkit.navigation.ExternalNavigation
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.LocalSafeNavController
import com.ralnenix.ogkit.navigation.LocalTabContext
import com.ralnenix.ogkit.navigation.LocalTabId
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.NavigationActivity
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.navigation.TenantChangeNavigation
import com.ralnenix.ogkit.navigation.VoidNavigation
import com.ralnenix.ogkit.navigation.navigate
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Activity with one navigation graph per bottom navigation tab. Every tab holds the
 * destinations of all [NavGraphContributor]s bound in Koin and starts at the destination
 * [BottomNavigationViewModel.getStartDestination] gives for it.
 */
abstract class BottomNavigationActivity : NavigationActivity() {

    /**
     * One view model for the activity, shared by all tabs.
     */
    val bottomNavViewModel: BottomNavigationViewModel by viewModel()

    /**
     * Read lazily, on the first graph built; every contributor adds its destinations to every tab.
     */
    private val navGraphContributors: List<NavGraphContributor> by lazy {
        getKoin().getAll<NavGraphContributor>()
    }

    /** The nav controller and graph of one tab. */
    class TabComponents(
        val tabId: String,
        val navController: NavHostController,
        val navGraph: NavGraph,
    )

    /** The components of all tabs, in tab order. */
    class Tabs(val tabs: List<Pair<String, TabComponents>>) {
        /**
         * An unknown tab id gives null; callers then do nothing for that tab.
         */
        operator fun get(tabId: String): TabComponents? = tabs.firstOrNull { it.first == tabId }?.second
    }

    /** Transitions used inside the tabs; a null transition uses the fade of navigation-compose. */
    class NavigationTransitions(
        val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null,
        val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null,
        val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null,
        val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null,
    )

    /**
     * Builds the graph of [tabId] from all contributors and sets it on [navController], so the
     * tab can be navigated before it is shown.
     */
    fun createNavGraph(navController: NavHostController, tabId: String): NavGraph {
        /**
         * A tab without a start destination fails here, at the first composition.
         */
        val startDestination = bottomNavViewModel.getStartDestination(tabId)
            ?: error("No start destination for tab $tabId")
        val graph = navController.createGraph(startDestination = startDestination.route) {
            navGraphContributors.forEach { it.createNavGraphEntries(this) }
        }
        // The view model store must be set before the graph; NavHost sets the same store again.
        navController.setViewModelStore(viewModelStore)
        /**
         * Setting the graph opens its start destination at once.
         */
        navController.graph = graph
        return graph
    }

    /**
     * The content of the selected tab: its NavHost inside the tab's saved state.
     *
     * @param transitions the transitions inside the tabs, null for the default fade
     * @param deepLinks extra deep links per tab id, added to that tab's graph
     */
    @Composable
    fun NavigationContent(
        modifier: Modifier,
        transitions: NavigationTransitions?,
        deepLinks: Map<String, List<NavDeepLink>>?,
    ) {
        // One nav controller per tab; the tab ids are fixed, so the controllers keep their slots.
        val navControllers = bottomNavViewModel.tabIds.map { rememberNavController() }
        // Built once without keys, so deep links passed on a later recomposition are not added.
        val tabs = remember {
            Tabs(
                bottomNavViewModel.tabIds.zip(navControllers) { tabId, navController ->
                    val navGraph = createNavGraph(navController, tabId)
                    // A tab missing from deepLinks gets no extra links.
                    deepLinks?.get(tabId).orEmpty().forEach(navGraph::addDeepLink)
                    tabId to TabComponents(tabId, navController, navGraph)
                }
            )
        }
        val selectedTab by bottomNavViewModel.currentTabId.collectAsState()
        // Keeps each tab's saveable state under its id while another tab is shown.
        val saveableStateHolder = rememberSaveableStateHolder()

        // Keyed on tabs, which stays the same object, so the collection starts once; an event
        // already handled gives null and is skipped.
        LaunchedEffect(tabs) {
            bottomNavViewModel.openTabEvents.collect { event ->
                event.getContentOrNullIfEventHasBeenHandled()?.let { onOpenTabEvent(tabs, it) }
            }
        }
        // An invalidated tab starts again from a fresh start destination when it is selected.
        LaunchedEffect(selectedTab) {
            // recreateTab reports back through onTabRecreated.
            if (bottomNavViewModel.isTabInvalidated(selectedTab)) {
                tabs[selectedTab]?.let { recreateTab(it) }
            }
        }

        // A selected id with no tab renders nothing.
        val components = tabs[selectedTab] ?: return
        // Read as state so the handler is switched whenever the tab's back stack changes.
        val currentEntry by components.navController.currentBackStackEntryAsState()
        // Back inside the tab is handled by its NavHost; on a tab's root it goes to the previous tab.
        BackHandler(enabled = currentEntry != null && components.navController.previousBackStackEntry == null) {
            bottomNavViewModel.onBackPressed()
        }
        Box(modifier = modifier) {
            // Keyed by tab id, so switching tabs keeps each tab's remembered state apart.
            saveableStateHolder.SaveableStateProvider(selectedTab) {
                TabNavHost(components, transitions)
            }
        }
    }

    @Composable
    private fun TabNavHost(components: TabComponents, transitions: NavigationTransitions?) {
        // The tab context is fetched once per tab id.
        val tabContext = remember(components.tabId) { bottomNavViewModel.getTabContext(components.tabId) }
        CompositionLocalProvider(
            LocalNavController provides components.navController,
            LocalSafeNavController provides components.navController,
            LocalTabId provides components.tabId,
            LocalTabContext provides tabContext,
            SafeLocalTabContext provides tabContext,
        ) {
            // Without given transitions both directions fade over 700 ms; the pop transitions fall
            // back to these.
            val enterTransition = transitions?.enterTransition ?: { fadeIn(animationSpec = tween(700)) }
            val exitTransition = transitions?.exitTransition ?: { fadeOut(animationSpec = tween(700)) }
            NavHost(
                navController = components.navController,
                graph = components.navGraph,
                contentAlignment = Alignment.BottomEnd,
                enterTransition = enterTransition,
                exitTransition = exitTransition,
                popEnterTransition = transitions?.popEnterTransition ?: enterTransition,
                popExitTransition = transitions?.popExitTransition ?: exitTransition,
            )
        }
    }

    /** Clears the tab's back stack and opens a newly requested start destination. */
    private fun recreateTab(components: TabComponents) {
        val navController = components.navController
        bottomNavViewModel.getStartDestination(components.tabId)?.let { start ->
            navController.navigate(start.route) {
                // Inclusive on the graph id clears the whole back stack, old start included,
                // before the new start is pushed.
                popUpTo(components.navGraph.id) { inclusive = true }
            }
        }
        // Reported even when no start destination is given and the back stack stays as it was.
        bottomNavViewModel.onTabRecreated(components.tabId)
    }

    private fun onOpenTabEvent(tabs: Tabs, event: OpenTabEvent) {
        // Only back stacks are handled here; SwitchTab changes none.
        when (event) {
            is OpenTabEvent.SwitchTab -> Unit
            is OpenTabEvent.ResetTab -> tabs[event.tabId]?.let { resetBackStack(it) }
            is OpenTabEvent.ResetTabOrGoBackIfAlreadyReset -> tabs[event.tabId]?.let {
                // On the tab's root there is nothing left to reset, so back leaves the app.
                if (it.navController.previousBackStackEntry == null) finish() else resetBackStack(it)
            }
            is OpenTabEvent.NavigateAndKeepTargetTabBackstack -> tabs[event.tabId]?.let { navigate(it, event.jetpackNavigation) }
            is OpenTabEvent.NavigateInCurrentTab -> tabs[event.tabId]?.let { navigate(it, event.jetpackNavigation) }
            is OpenTabEvent.NavigateAndResetTargetTabBackstack -> tabs[event.tabId]?.let {
                // Reset first, so the target lands directly above the tab's start destination.
                resetBackStack(it)
                navigate(it, event.jetpackNavigation)
            }
            is OpenTabEvent.NavigateAndResetCompleteBackStack -> {
                // Every tab is reset, but only event.tabId receives the navigation.
                tabs.tabs.forEach { resetBackStack(it.second) }
                tabs[event.tabId]?.let { navigate(it, event.jetpackNavigation) }
            }
        }
    }

    private fun resetBackStack(components: TabComponents) {
        // Keeps the start destination; when it is already on top, nothing is popped.
        components.navController.popBackStack(components.navGraph.startDestinationId, inclusive = false)
    }

    private fun navigate(components: TabComponents, navigation: Navigation.JetpackNavigation) {
        // An invalidated tab (as after a reset) starts afresh before the navigation, so its recreation on selection
        // does not drop the navigation again.
        if (bottomNavViewModel.isTabInvalidated(components.tabId)) recreateTab(components)
        val navController = components.navController
        // The start destination of the tab is not opened a second time on top of itself.
        if (navController.currentBackStackEntry?.destination?.id == components.navGraph.startDestinationId &&
            navController.previousBackStackEntry == null &&
            bottomNavViewModel.getStartDestination(components.tabId)?.route == navigation.route
        ) {
            return
        }
        // The current top entry is popped, so the new route takes its place.
        if (navigation.popPredecessor) {
            navController.popBackStack()
        }
        navController.navigate(navigation.route)
    }

    override fun handleNavigation(navigation: Navigation) {
        // Navigation types not listed are logged, not thrown.
        when (navigation) {
            is Navigation.JetpackNavigation -> bottomNavViewModel.openTab(navigation, false)
            is Navigation.ResetDestination -> bottomNavViewModel.openTab(navigation.startDestination, true)
            is Navigation.ResetEverything -> {
                // Reset first, so the following navigation opens its tab with a reset back stack.
                bottomNavViewModel.reset()
                navigation.navigation?.let { bottomNavViewModel.openTab(it, true) }
            }
            is Navigation.CompositeNavigation -> navigation.navigations.forEach { bottomNavViewModel.openTab(it, false) }
            is ExternalNavigation -> startActivity(Intent(Intent.ACTION_VIEW, navigation.uri))
            is ARNavigation -> startActivity(navigation.toIntent())
            is ActionNavigation -> navigation.action()
            is DetourNavigation -> viewModel.navigator.navigate(url = navigation.newUrl, referrer = navigation.referer)
            is VoidNavigation -> Unit
            is TenantChangeNavigation -> viewModel.onTenantChange(navigation)
            else -> Timber.w("Navigation not handled: $navigation")
        }
    }
}
