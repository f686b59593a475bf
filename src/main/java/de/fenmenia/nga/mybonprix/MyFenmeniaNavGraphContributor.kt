package de.fenmenia.nga.mybonprix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaScreen

/**
 * NavGraph contributions for my fenmenia.
 */
internal class MyFenmeniaNavGraphContributor : NavGraphContributor {
    /**
     * Each route type maps to exactly one screen. A route navigated to without an entry here has
     * no destination in this graph.
     */
    override fun createNavGraphEntries(graphBuilder: NavGraphBuilder) = with(graphBuilder) {
        composable<MyFenmeniaRoute> {
            MyFenmeniaScreen()
        }
    }
}
