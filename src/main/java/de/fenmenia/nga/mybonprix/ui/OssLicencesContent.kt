/*
 * Shows the open source licences: a list of the libraries aboutlibraries knows, each with its name
 * and a version and licence line, and a dialog with the licence text of the tapped one. The
 * library list is built once and remembered; the only changing state is the selected library, set
 * by a row tap through selectIfLicensed and cleared when the dialog closes. The dialog turns the
 * text's line breaks into HTML breaks, renders it with HtmlCompat and shows the plain result in a
 * scrollable text.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.util.withContext
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.OGKitTopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import pl.fenmenia.R
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import de.fenmenia.nga.ui.theme.FenmeniaTheme

/**
 * The open source licences: every library the app ships, from the aboutlibraries data in the raw
 * resources; a tap on one with licence text shows that text.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun OssLicencesContent(catalogScope: CatalogScope) {
    val context = LocalContext.current
    // remember keeps the list across recompositions, so the definitions are read only once per
    // composition.
    val libraries = remember { Libs.Builder().withContext(context).build().libraries }
    // Null means no dialog is shown.
    var selected by remember { mutableStateOf<Library?>(null) }

    catalogScope.OGKitScaffold(
        topBar = {
            catalogScope.OGKitTopAppBar(
                TopAppBarTitle.fromString(stringResource(R.string.mybonprix_legal_open_source_licences)),
            )
        },
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by uniqueId, so the ids must be distinct; LazyColumn rejects
            // duplicate keys.
            items(libraries, key = { it.uniqueId }) { library ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selectIfLicensed(library) { selected = it } }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    Text(text = library.name)
                    // e.g. version 1.2.0 and licence Apache give "1.2.0 | Apache"; a missing part
                    // is dropped with its separator, and with both missing the line is empty.
                    Text(text = listOfNotNull(library.artifactVersion, library.licenses.firstOrNull()?.name).joinToString(" | "))
                }
                HorizontalDivider()
            }
        }
    }

    // The dialog is composed while a library is selected; both dismissing and OK clear the
    // selection. licenses.first() relies on selectIfLicensed only selecting a library that has a
    // first licence.
    selected?.let { library ->
        AlertDialog(
            onDismissRequest = { selected = null },
            confirmButton = {
                TextButton(onClick = { selected = null }) { Text(text = "OK") }
            },
            title = { Text(text = library.name) },
            text = {
                val content = library.licenses.first().licenseContent.orEmpty().replace("\n", "<br />")
                Text(
                    text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                )
            },
        )
    }
}

/**
 * Only the first licence is looked at; a library whose licence text is missing or blank is not
 * selected.
 */
private fun selectIfLicensed(library: Library, select: (Library) -> Unit): Boolean {
    // No licence, or a first licence without text, leaves the selection unchanged and returns
    // false.
    val content = library.licenses.firstOrNull()?.licenseContent ?: return false
    // Text of only spaces is rejected here, so no empty dialog opens.
    if (content.replace("\n", "<br />").isBlank()) return false
    // Setting the selection is what opens the dialog.
    select(library)
    return true
}

/**
 * Entry point of the screen: takes the catalog scope from the composition and wraps the content in
 * the app theme.
 */
@Composable
fun OssLicencesScreen() {
    val catalogScope = LocalCatalogScope.current
    FenmeniaTheme {
        OssLicencesContent(catalogScope)
    }
}
