package de.fenmenia.nga.mybonprix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor

/**
 * NavGraph contributions for my fenmenia.
 */
internal class MyFenmeniaNavGraphContributor : NavGraphContributor {
    /**
     * Each route type maps to exactly one screen. A route navigated to without an entry here has
     * no destination in this graph.
     */
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<MyFenmeniaRoute> {
            MyFenmeniaScreen()
        }
        composable<SocialMediaRoute> {
            SocialMediaScreen()
        }
        composable<HelpRoute> {
            HelpScreen()
        }
        composable<SettingsRoute> {
            SettingsScreen()
        }
        // OssLicensesRoute shows LibrariesScreen, not a screen named after the route.
        composable<OssLicensesRoute> {
            LibrariesScreen()
        }
    }
}
