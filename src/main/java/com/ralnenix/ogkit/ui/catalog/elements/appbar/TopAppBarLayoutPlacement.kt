/*
 * Places the five measured pieces of the bar within a row of the given height. The second line
 * sits below the row, the surface at the origin, and the navigation icon, title and actions are
 * centred vertically, with the title's x chosen by the horizontal arrangement.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import kotlin.Unit

class TopAppBarLayoutPlacement(
	private val secondLine: Placeable,
	private val height: Int,
	private val offsetY: Int,
	private val surface: Placeable,
	private val navigationIcon: Placeable,
	private val horizontalArrangement: Arrangement.Horizontal,
	private val constraints: Constraints,
	private val title: Placeable,
	private val actions: Placeable,
	private val spacing: Int,
): (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		with(scope) {
			//secondLine
			secondLine.placeRelative(0, height + offsetY)

			//surface
			surface.placeRelative(0, 0)

			//navigationIcon
			navigationIcon.placeRelative(0, (height - navigationIcon.height) / 2)

			// Center centres the title across the full width, so maxWidth 400 and title 100 give x
			// 150. End puts it right against the actions, and any other arrangement places it
			// spacing after the navigation icon.
			val titlePlacingX = if (horizontalArrangement == Arrangement.Center) {
				(constraints.maxWidth - title.width) / 2
			} else if (horizontalArrangement == Arrangement.End) {
				constraints.maxWidth - title.width - actions.width
			} else {
				navigationIcon.width + spacing
			}

			//titleStart
			title.placeRelative(titlePlacingX, (height - title.height) / 2)

			//action
			actions.placeRelative(constraints.maxWidth - actions.width, (height - actions.height) / 2)
		}
	}
}
