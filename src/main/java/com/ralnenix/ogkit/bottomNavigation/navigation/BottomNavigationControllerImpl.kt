package com.ralnenix.ogkit.bottomNavigation.navigation

import androidx.core.net.toUri
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.TabContext
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import de.fenmenia.nga.base.bottomnav.FenmeniaBottomNavigationMenuProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Implementation of the [BottomNavigationController] interface.
 *
 * It stores the current tab id in [currentTabId] and emits tab navigation events via [openTabEvents].
 */
internal class BottomNavigationControllerImpl(
    private val trackingDealer: TrackingDealer,
    tabInfoProvider: TabInfoProvider,
    menuProvider: FenmeniaBottomNavigationMenuProvider,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val configStateFlow: StateFlow<BottomNavigationFeatureConfig>,
    tabInvalidator: TabInvalidatorImpl,
    scope: CoroutineScope,
) : BottomNavigationController {
    override fun isTabInvalidated(tabId: String): Boolean = _invalidatedTabIds.contains(tabId)

    override val tabIds: List<String> = menuProvider.tabIds

    override val bottomNavigationMenu = menuProvider.bottomNavigationMenu

    // replays the last five open tab events to new collectors
    private val _openTabEvents = MutableSharedFlow<Event<OpenTabEvent>>(replay = 5)
    /**
     * Two emissions of the same event are dropped only when they are equal and back to back; since
     * each is wrapped in a new Event, this depends on Event equality.
     */
    override val openTabEvents = _openTabEvents.distinctUntilChanged()

    private val _currentTabId = MutableStateFlow("")
    override val currentTabId = _currentTabId.asStateFlow()

    /**
     * set containing all tab ids whose tabs should be recreated
     *
     * [reset] fills it with all [tabIds], [onTabRecreated] removes a tab id again.
     */
    private val _invalidatedTabIds = mutableSetOf<String>()
    override fun restoreInvalidatedTabIds(ids: ArrayList<String>) {
        _invalidatedTabIds.clear()
        _invalidatedTabIds += ids
    }

    override val invalidatedTabIds: Set<String>
        get() = _invalidatedTabIds.toSet()

    /**
     * Every change to this deque writes its front element into currentTabId, so the order of add
     * and remove calls decides which tab counts as current.
     */
    private var _tabIdBackStack = createTabIdBackstack()
    override fun restoreTabBackStack(ids: ArrayList<String>) {
        // A restored backstack also pushes its first id into currentTabId; an empty list leaves
        // currentTabId unchanged.
        _tabIdBackStack = ObservableArrayDeque(ids, onChanged = ::onTabIdBackStackChanged)
    }

    override val tabIdBackStack: List<String> get() = _tabIdBackStack.wrapped

    override fun getTabContext(tabId: String): TabContext {
        val config = configStateFlow.value
        // Copies the configured list so the lookup uses one snapshot of the config value.
        val hideSearchOnTabs = config.hideSearchOnTabs.map { it }
        return TabContext(tabId, hideSearch = tabId in hideSearchOnTabs)
    }

    override fun onBackPressed() {
        // Throws if the backstack is empty; reset and createTabIdBackstack always leave "shop" in
        // it, but restoreTabBackStack takes the list as given.
        val currentTabId = _tabIdBackStack.removeFirst()
        val targetTabId = _tabIdBackStack.firstOrNull()
        val event = if (targetTabId != null) {
            // If there is still something in the backstack we switch to that tab
            OpenTabEvent.SwitchTab(tabId = targetTabId)
        } else {
            // If nothing is left in the backstack the shop tab is added back as root
            _tabIdBackStack.addFirst("shop")
            // Switch to the shop tab, or reset it (going back if already reset) when it was the tab just left
            if (currentTabId != "shop") {
                OpenTabEvent.SwitchTab(tabId = "shop")
            } else {
                OpenTabEvent.ResetTabOrGoBackIfAlreadyReset()
            }
        }
        emitOpenTabEvent(event)
    }

    override fun onEntrySelected(entryId: String) {
        // An empty currentTabId, as after reset, never matches, so the first click always switches
        // tabs.
        val currentTabId = currentTabId.value
        if (currentTabId == entryId) {
            // When a user clicks on a tab while the tab is active we reset the tab
            emitOpenTabEvent(
                OpenTabEvent.ResetTab(tabId = entryId),
            )
            // Ids without a mapping still reset their tab but send no tracking event.
            val action = when (entryId) {
                "assortment" -> "reset_assortment"
                "wishlist" -> "reset_wishlist"
                "profile" -> "reset_profile"
                "cart" -> "reset_cart"
                "shop" -> "reset_shop"
                else -> null
            }
            if (action != null) {
                trackingDealer.trackEvent(
                    ClickEvent(
                        target = action,
                        additionalParams = emptyMap(),
                    ),
                )
            }
        } else {
            // if the user clicks on another tab than the current one we switch to the other tab
            emitOpenTabEvent(OpenTabEvent.SwitchTab(tabId = entryId))

            // Move the selected tab to the front of the backstack
            _tabIdBackStack.apply {
                remove(entryId)
                addFirst(entryId)
            }

            val action = when (entryId) {
                "assortment" -> "navigation_assortment"
                "wishlist" -> "navigation_wishlist"
                "profile" -> "navigation_profile"
                "cart" -> "navigation_cart"
                "shop" -> "navigation_shop"
                else -> null
            }
            if (action != null) {
                trackingDealer.trackEvent(
                    ClickEvent(
                        target = action,
                        additionalParams = emptyMap(),
                    ),
                )
            }
        }
    }

    override fun onTabRecreated(tabId: String) {
        _invalidatedTabIds.remove(tabId)
    }

    override fun openTab(jetpackNavigation: Navigation.JetpackNavigation, isExternal: Boolean) {
        // navigations that should reset the backstack of the target tab
        val shouldResetTargetBackStack = jetpackNavigation.resetTargetTabBackstack
        // custom navigations inside the app that have no real tabId
        val isNonTabUrlNavigation = jetpackNavigation.nonTabNavigation
        val navigationUrl = jetpackNavigation.url.toUri()

        val allowedTabIds = (
            configStateFlow.value.tabRouting.firstOrNull { group ->
                group.urls.any { urlMatcher -> urlMatcher.matchesUrl(navigationUrl) }
            }?.allowedIds ?: listOf("shop")
            ).map { it }

        // A configured custom home matcher replaces the base URL check entirely, even when it does
        // not match.
        val isNavigationToBaseUrl = configStateFlow.value.customHomeNavigationUrl?.matchesUrl(navigationUrl) ?: navigationUrl.hasEqualBaseAs(baseUrl.value.web.toUri())

        // Navigations to the home url always open the shop tab, others stay in the current tab if it is allowed
        val destinationTabId = when {
            isNavigationToBaseUrl -> "shop"
            currentTabId.value in allowedTabIds -> currentTabId.value
            isNonTabUrlNavigation -> currentTabId.value
            else -> allowedTabIds.first()
        }
        val isInCurrentTab = destinationTabId == currentTabId.value

        // the backstack of another target tab is kept unless the tab is listed in noBackstackInTabs or alwaysResetTabs
        val shouldKeepTargetTabBackStack = (
            !isInCurrentTab &&
                !shouldResetTargetBackStack &&
                !configStateFlow.value.noBackstackInTabs.contains(destinationTabId) &&
                !configStateFlow.value.alwaysResetTabs.contains(destinationTabId)
            )

        // A dialog stays in the current tab even in a noBackstackInTabs tab, so the tab's stack is
        // not dropped for an overlay.
        val stayInCurrentTab =
            isInCurrentTab &&
                !shouldResetTargetBackStack &&
                (!configStateFlow.value.noBackstackInTabs.contains(destinationTabId) || jetpackNavigation.isDialog)

        // Emitting before the backstack update means collectors see the event while currentTabId
        // still holds the previous tab.
        emitOpenTabEvent(
            if (isNavigationToBaseUrl) {
                OpenTabEvent.NavigateAndResetTargetTabBackstack(
                    tabId = destinationTabId,
                    jetpackNavigation = jetpackNavigation,
                )
            } else {
                // isExternal is checked first, so it wins over staying in the current tab and over
                // keeping the target backstack.
                when {
                    isExternal -> {
                        OpenTabEvent.NavigateAndResetCompleteBackStack(tabId = destinationTabId, jetpackNavigation = jetpackNavigation)
                    }
                    stayInCurrentTab || isNonTabUrlNavigation -> {
                        OpenTabEvent.NavigateInCurrentTab(tabId = destinationTabId, jetpackNavigation = jetpackNavigation)
                    }
                    shouldKeepTargetTabBackStack -> {
                        OpenTabEvent.NavigateAndKeepTargetTabBackstack(
                            tabId = destinationTabId,
                            jetpackNavigation = jetpackNavigation,
                        )
                    }
                    else -> {
                        OpenTabEvent.NavigateAndResetTargetTabBackstack(
                            tabId = destinationTabId,
                            jetpackNavigation = jetpackNavigation,
                        )
                    }
                }
            },
        )

        // External navigations leave only the destination tab in the backstack; other navigations
        // only move it to the front.
        if (isExternal) {
            _tabIdBackStack.clear()
        } else {
            _tabIdBackStack.apply {
                remove(destinationTabId)
            }
        }
        // Move the target tab to the front of the backstack
        _tabIdBackStack.addFirst(destinationTabId)
    }

    /** Emits the given event to [openTabEvents] */
    fun emitOpenTabEvent(event: OpenTabEvent) {
        // tryEmit never suspends; with replay 5 and no extra buffer, a slow collector can make it
        // return false, and the event is then dropped without notice.
        _openTabEvents.tryEmit(Event(event))
    }

    /**
     * Clears [currentTabId] and the replayed open tab events, invalidates all [tabIds]
     * and restores the default tab-backstack
     */
    override fun reset() {
        // The replay cache is cleared here so new collectors do not receive tab events from before
        // the reset.
        _currentTabId.value = ""
        _openTabEvents.resetReplayCache()
        _invalidatedTabIds.clear()
        _invalidatedTabIds += tabIds
        // A new deque is assigned instead of being cleared, so the "shop" root is added through
        // onChanged and currentTabId becomes "shop" again.
        _tabIdBackStack = createTabIdBackstack()
    }

    fun createTabIdBackstack(): ObservableArrayDeque<String> = ObservableArrayDeque<String>(onChanged = ::onTabIdBackStackChanged)
        .apply {
            addFirst("shop")
        }

    // Keeps [currentTabId] in sync with the front of the tab backstack
    private fun onTabIdBackStackChanged(backStack: ObservableArrayDeque<String>) {
        backStack.firstOrNull()?.let { _currentTabId.value = it }
    }

    init {
        // Marks the tabs reported by the tab invalidator as invalidated
        scope.launch {
            // Runs until scope is cancelled; the set is also changed from the caller's thread
            // without locking.
            tabInvalidator
                ._invalidateTabEvents
                .collect { tabId -> _invalidatedTabIds.add(tabId) }
        }
    }
}
