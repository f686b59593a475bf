package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.tenantselection.TenantSelectionUi
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.ui.components.ListItem
import pl.fenmenia.R

/**
 * Shared holder of two composable content lambdas; [classId] selects which one runs:
 * 0 renders the service entries of the help section, any other value the tenant selection.
 */
class HelpScreenLambda4(
  val entries: List<*>,
  val onEntryClick: (Any?) -> Unit,
  val classId: Int
) {
  @Suppress("UNCHECKED_CAST")
  @Composable
  public operator fun invoke(receiver: Any): Unit {
    when (classId) {
      0 -> (entries as List<MyFenmeniaUrlsFeatureConfig.ServiceEntry>).forEachIndexed { index, entry ->
        // Only the first entry carries the section label.
        ListItem(
            title = entry.label,
            onClick = { onEntryClick(entry) },
            subtitle = if (index == 0) stringResource(id = R.string.mybonprixHelp_sectionHelp) else null
        )
      }
      else -> {
        // The cast throws ClassCastException unless the caller passes PaddingValues; branch 0
        // never reads the receiver.
        val paddingValues = receiver as PaddingValues
        val view = LocalView.current
        // Keyed on the view, so focus is requested when this enters composition and again only if
        // the view changes, not on every recomposition.
        LaunchedEffect(view) { view.requestFocus() }
        TenantSelectionUi(entries as List<Nothing>, onEntryClick, Modifier.padding(paddingValues))
      }
    }
  }
}
