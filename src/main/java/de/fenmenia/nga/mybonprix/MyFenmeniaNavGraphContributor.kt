/*
 * Registers five screens on a caller-supplied NavGraphBuilder. Each composable<T> call adds a
 * destination keyed by a serializable route object type and renders the matching screen.
 * Navigating to a route object then shows its screen. A route with no entry here has no
 * destination in this graph.
 */
package de.fenmenia.nga.mybonprix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor
import de.fenmenia.nga.mybonprix.ui.HelpScreen
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaScreen
import de.fenmenia.nga.mybonprix.ui.OssLicencesScreen
import de.fenmenia.nga.mybonprix.ui.SettingsScreen
import de.fenmenia.nga.mybonprix.ui.SocialMediaScreen

/**
 * NavGraph contributions for my fenmenia.
 */
internal class MyFenmeniaNavGraphContributor : NavGraphContributor {
    /**
     * The with(graphBuilder) receiver makes every composable call below add its entry to the
     * passed builder.
     */
    override fun createNavGraphEntries(graphBuilder: NavGraphBuilder) = with(graphBuilder) {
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
        // OssLicensesRoute shows OssLicencesScreen, the library list with its licences.
        composable<OssLicensesRoute> {
            OssLicencesScreen()
        }
    }
}
