/*
 * Builds the bar as one Layout with five children tagged by layoutId and positioned by a
 * remembered OGKitTopAppBarLayoutMeasurePolicy. The bar is padded away from the horizontal and top
 * safe-drawing insets and clipped to its bounds. When a scroll behaviour is given, it also gets an
 * extra draw pass tied to the scroll offset, and its colours come from LocalOGColors.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId

import com.ralnenix.ogkit.ui.theme.LocalOGColors

import kotlin.Unit

class OGKitTopAppBarLayoutContent(
	private val modifier: Modifier,
	private val scrollBehavior: TopAppBarScrollBehavior?,
	private val contentPadding: Float,
	private val horizontalArrangement: Arrangement.Horizontal,
	private val spacing: Float,
	private val navigationIcon: @Composable () -> Unit,
	private val title: @Composable () -> Unit,
	private val actions: @Composable () -> Unit,
	private val secondLine: @Composable (() -> Unit)?,
): @Composable () -> Unit {
	@Composable
	override fun invoke() {
		Layout(
			modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
				.let {
					if (scrollBehavior != null) {
						it.composed {
							drawWithContent {
								drawContent()
								// The second pass draws the content again, limited to the band
								// from heightOffset plus height down to height. With height 200
								// and heightOffset -50 the band is 150 to 200; with heightOffset
								// 0, top equals bottom and the band is empty.
								clipRect(
									left = 0f,
									top = scrollBehavior.state.heightOffset + size.height,
									right = size.width,
									bottom = size.height,
								) {
									this@drawWithContent.drawContent()
								}
							}
						}
					} else {
						it
					}
				}
				.clipToBounds(),
			measurePolicy = remember(
				contentPadding,
				horizontalArrangement,
				spacing,
				scrollBehavior,
			) {
				// The policy is rebuilt only when one of the four keys changes. The modifier and
				// slot lambdas are not keys, so they can change without a new policy.
				OGKitTopAppBarLayoutMeasurePolicy(
					contentPadding = contentPadding,
					horizontalArrangement = horizontalArrangement,
					spacing = spacing,
					scrollBehavior = scrollBehavior,
				)
			},
		) {
			// layoutId strings let the layout tell the children apart. The surface fills the
			// available size and paints the bar background.
			Box(modifier = Modifier.layoutId("surface").fillMaxSize().background(LocalOGColors.current.topAppBarElement.background))
			// The navigation and action slots share the action colour through LocalContentColor,
			// while the title gets its own title colour.
			Box(modifier = Modifier.layoutId("navigationIcon")) {
				val color = LocalOGColors.current.topAppBarElement.action
				CompositionLocalProvider(LocalContentColor provides color, navigationIcon)
			}
			Box(modifier = Modifier.layoutId("title")) {
				val color = LocalOGColors.current.topAppBarElement.title
				CompositionLocalProvider(LocalContentColor provides color, title)
			}
			Box(modifier = Modifier.layoutId("actionIcons")) {
				val color = LocalOGColors.current.topAppBarElement.action
				CompositionLocalProvider(LocalContentColor provides color, actions)
			}
			// secondLine gets no colour provider, and when it is null the empty Box is still
			// emitted, so the layout always receives five children.
			Box(modifier = Modifier.layoutId("secondLine")) {
				secondLine?.invoke()
			}
		}
	}
}
