package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import de.fenmenia.nga.ui.components.ListItem
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * The social media page: one row per network with a link, in the order the state holds them.
 */
@Composable
fun PushDialogContent(
    catalogScope: CatalogScope,
    viewModel: SocialMediaViewModel,
    state: SocialMediaContract.State,
) {
    // Rows follow the list order; an empty list leaves only the padded, empty column.
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        state.socialMediaItems.forEach { item ->
            ListItem(
                item.name,
                // Rebuilt when the model or the item changes, so each row opens its own link.
                remember(viewModel, item) { { viewModel.onClickSocialMedia(item) } },
                // e.g. "Instagram" gives the tag mybonprix_listItem_social_instagram
                Modifier.testTag("mybonprix_listItem_social_" + item.name.replaceFirstChar { it.lowercaseChar() }),
                leading = { Icon(painterResource(item.icon), contentDescription = null) },
            )
        }
    }
}

/**
 * The social media destination. It reads the state from its view model and records the screen view
 * as mybonprix_social.
 */
@Composable
fun SocialMediaScreen() {
    val catalogScope = LocalCatalogScope.current
    val viewModel = koinViewModel<SocialMediaViewModel>()
    // Collected as state, so a new list of networks recomposes the rows.
    val state by viewModel.state.collectAsState()
    TrackScreenView("mybonprix_social")
    FenmeniaTheme {
        PushDialogContent(catalogScope, viewModel, state)
    }
}
