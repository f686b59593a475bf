/*
 * Captures the full argument list of an OGKitTopAppBarLayout call and forwards it when invoked as
 * a composable lambda, so the layout step can be run again with the same height, slots and scroll
 * behaviour.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import kotlin.Unit

class OGKitTopAppBarLayoutCall(
	private val height: Float,
	private val contentPadding: Float,
	private val navigationIcon: @Composable () -> Unit,
	private val horizontalArrangement: Arrangement.Horizontal,
	private val title: @Composable () -> Unit,
	private val actions: @Composable () -> Unit,
	private val modifier: Modifier,
	private val scrollBehavior: TopAppBarScrollBehavior?,
	private val secondLine: @Composable (() -> Unit)?,
	private val spacing: Float,
	private val changedFlags: Int,
): @Composable (() -> Unit) {
	@Composable
	override fun invoke() {
		// Every field passes straight through except changedFlags, whose lowest bit is forced on
		// first. navigationIcon, title and actions cannot be null here, while secondLine and
		// scrollBehavior may be.
		OGKitTopAppBarLayout(
			height = height,
			contentPadding = contentPadding,
			navigationIcon = navigationIcon,
			horizontalArrangement = horizontalArrangement,
			title = title,
			actions = actions,
			modifier = modifier,
			scrollBehavior = scrollBehavior,
			secondLine = secondLine,
			spacing = spacing,
			changedFlags = Updater.updateChangedFlags(changedFlags or 0b1),
		)
	}
}
