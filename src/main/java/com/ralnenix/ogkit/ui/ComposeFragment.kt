/*
 * Hosts Jetpack Compose content inside a Fragment: onCreateView builds a ComposeView whose content
 * provides the fragment arguments, then applies the theme from OGThemeProvider, then provides a
 * CatalogScope over the Koin-supplied catalog, and finally calls the subclass's Content.
 */
package com.ralnenix.ogkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.compose.LocalArguments
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

/**
 * Base Class for providing Jetpack Compose with Fragments easily
 */
abstract class ComposeFragment : Fragment() {

    /**
     * Resolved from Koin on first use, then reused for as long as this fragment instance lives.
     */
    private val composableThemeProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OGThemeProvider>()
    }

    @Composable
    abstract fun Content(scope: CatalogScope)

    /**
     * Final, so subclasses supply only Content and cannot change how the view is built.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner, the fragment's
            // view, is destroyed, not merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Fragment transitions then move this view as one unit instead of its children.
            isTransitionGroup = true

            setContent {
                // A fragment without arguments gets Bundle.EMPTY, so LocalArguments never holds
                // null.
                CompositionLocalProvider(LocalArguments provides (arguments ?: Bundle.EMPTY)) {
                    composableThemeProvider.ComposeTheme {
                        val scope = CatalogScope(catalog = get<MutableElementCatalog>())

                        CompositionLocalProvider(
                            LocalCatalogScope provides scope,
                        ) {
                            Content(scope)
                        }
                    }
                }
            }
        }

        return composeView
    }
}
