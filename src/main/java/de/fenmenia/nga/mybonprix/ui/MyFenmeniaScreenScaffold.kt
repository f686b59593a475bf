/*
 * Splits the screen frame into a Scaffold and its top bar. The Scaffold creates a second instance
 * of this class for the bar and hands the body to MyFenmeniaScreenScaffoldSlot. Every instance
 * shares one CatalogScope, view model and State, so the bar and the body read the same screen
 * state.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.fenmenia.nga.ui.components.TopAppBar
import pl.fenmenia.R

// classId 0: the screen's scaffold, else: its top app bar
internal class MyFenmeniaScreenScaffold(
    private val scope: CatalogScope,
    private val model: MyFenmeniaViewModel,
    private val state: State<MyFenmeniaContract.State>,
    private val classId: Int,
) {
    /**
     * Each call builds fresh instances of this class and of the slot class on every recomposition,
     * while the slot's click callbacks are remembered.
     */
    @Composable
    operator fun invoke() {
        when (this.classId) {
            0 -> {
                // The padding from Scaffold leaves room for the top bar, and it is passed on so
                // the body can be placed below it.
                Scaffold(
                    topBar = { MyFenmeniaScreenScaffold(scope, model, state, 1)() },
                ) { paddingValues ->
                    MyFenmeniaScreenScaffoldSlot(model, state, 0)(paddingValues)
                }
            }

            else -> {
                // The title comes from the localized mybonprix_title resource; actions come from
                // MyFenmeniaScreenScaffoldSlot with classId 1.
                scope.TopAppBar(
                    TopAppBarTitle.fromString(
                        stringResource(R.string.mybonprix_title)
                    ),
                    Modifier,
                    false,
                    actions = { MyFenmeniaScreenScaffoldSlot(model, state, 1)(Unit) },
                )
            }
        }
    }
}
