package de.fenmenia.nga.ui.componentsOld

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** Position of one tab in the bottom navigation row. */
@Immutable
data class TabPosition(val left: Dp, val width: Dp)

/** The slots the bottom navigation row subcomposes. */
enum class TabSlots {
    /**
     * These entries serve as subcomposition slot ids, so Tabs and Indicator must stay distinct.
     */
    Tabs,
    Indicator,
}
