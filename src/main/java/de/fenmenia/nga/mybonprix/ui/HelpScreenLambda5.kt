/*
 * Renders one of several list-based composables from a single entries list and click callback,
 * with the branch fixed at construction. Each branch casts the untyped list to the element type it
 * needs, so callers must pair each selector value with a matching list. The clicked item is handed
 * back through the shared callback.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.compose.resolve
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.inbox.ui.components.MessageListItem
import de.fenmenia.nga.ui.componentsOld.FenmeniaBottomNavItem
import de.fenmenia.nga.ui.componentsOld.FenmeniaBottomNavigation
import pl.fenmenia.R

/**
 * Shared holder of four composable lambdas; [classId] selects which one runs:
 * 0 recomposes the help section, 1 renders the inbox list, 2 recomposes the bottom navigation,
 * any other value renders the bottom navigation items.
 */
class HelpScreenLambda5(val entries: List<*>,
                        val onEntryClick: (Any?) -> Unit,
                        val classId: Int) {

  // The third argument is ignored; only [classId] selects the behaviour.
  constructor(entries: List<*>, onEntryClick: (Any?) -> Unit, unused: Int, classId: Int) :
      this(entries, onEntryClick, classId)

  /**
   * Generic casts are erased at runtime, so a mismatched list fails only when an element is used,
   * not at the cast.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  public operator fun invoke(): Unit {
    when (classId) {
      0 -> HelpSection(entries as List<MyFenmeniaUrlsFeatureConfig.ServiceEntry>, onEntryClick)
      1 -> {
        // Read here because resource lookup is composable and cannot run inside the semantics
        // block.
        val title = stringResource(R.string.inbox_overview_title)
        LazyColumn(
            modifier = Modifier.fillMaxHeight().semantics {
              contentDescription = title
              // Announces the list as rows by one column to accessibility services, e.g. three
              // messages give a 3×1 collection.
              collectionInfo = CollectionInfo(entries.size, 1)
            }
        ) {
          items(entries as List<Nothing>) { message -> MessageListItem(message, onEntryClick) }
        }
      }
      2 -> FenmeniaBottomNavigation(entries as List<BottomNavigationViewEntry>, onEntryClick)
      else -> for (entry in entries as List<BottomNavigationViewEntry>) {
        // Exposes the selection state to accessibility, in addition to the visual isSelected flag.
        val modifier = Modifier.semantics { selected = entry.selected }
        val contentDescription = resolve(entry.contentDescription)
        // A null badge count is passed as 0.
        FenmeniaBottomNavItem(painter = entry.icon.getPainter(),
            contentDescription = contentDescription,
            isSelected = entry.selected,
            badgeCount = entry.badgeCount ?: 0,
            badgeTestTag = entry.badgeTestTag,
            onClick = { onEntryClick(entry) },
            modifier = modifier)
      }
    }
  }
}
