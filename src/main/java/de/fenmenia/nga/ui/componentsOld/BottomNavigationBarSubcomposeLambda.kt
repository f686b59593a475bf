/*
 * Returns a composable tab row that splits its maximum width evenly among the subcomposed tabs,
 * then subcomposes the indicator with the computed tab positions. Tabs are measured first because
 * the indicator needs their positions and the row height. The indicator is then stretched over the
 * whole row and placed after the tabs, so it draws above them.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints

    fun bottomNavigationTabRow(
        tabs: @Composable () -> Unit,
        index: Int,
        indicator: @Composable (tabPositions: List<TabPosition>, index: Int) -> Unit,
    ): @Composable () -> Unit = {
      Box {
        SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
        val tabRowWidth = constraints.maxWidth

        // Tab measurables
        val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
        // Integer division: 1000 px over 3 tabs gives 333 px each, leaving 1 px unused at the end.
        val tabWidth = tabRowWidth / tabMeasurables.size

        val tabItems: List<Placeable> = tabMeasurables.map {
            it.measure(constraints.copy(minWidth = tabWidth, maxWidth = tabWidth))
        }

        // Find Max Height of Measured Tabs
        val rowHeight = tabItems.maxByOrNull { it.height }?.height?: 0

        // Each position holds the tab's left offset and width in Dp, so the third 333 px tab
        // starts at 666 px.
        val tabPositions = tabItems.mapIndexed { index, _ ->
            TabPosition(tabWidth.toDp() * index, tabWidth.toDp())

        }

        // Indicator, passing in tab positions
        val indicatorMeasurables = subcompose(TabSlots.Indicator){
            indicator(tabPositions, index)
        }

        // Measure indicator to the full row size
        val indicator = indicatorMeasurables.map { measurable -> measurable.measure( Constraints.fixed(width = tabRowWidth, height = rowHeight))  }
        layout(tabRowWidth, rowHeight) {
            tabItems.forEachIndexed { index, measurable ->
                measurable.placeRelative(tabWidth * index, 0)

            }
            indicator.forEach {
                it.placeRelative(0,0)
            }

        }
        }
      }
    }
