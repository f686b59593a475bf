/*
 * Renders one entry of an asset list as an image with no content description. The page index picks
 * which AssetDefinition supplies the painter.
 */
package de.fenmenia.nga.foryou.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.ralnenix.ogkit.ui.theme.AssetDefinition

// Full-size cropped image of one asset, e.g. as a pager page.
@Composable
internal fun AssetImagePage(assets: List<AssetDefinition>, page: Int) {
    // page must be within 0 until assets.size, or the list lookup throws.
    Image(
        painter = assets[page].getPainter(), contentDescription = null, modifier = Modifier.fillMaxSize(), alignment = Alignment.Center, contentScale = ContentScale.Crop
    )
}
