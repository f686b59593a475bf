/*
 * Holds every argument of one OGKitTopAppBar call and replays it when invoked as a composable
 * lambda. The same bar can then be run again with identical inputs, and only the change flags are
 * adjusted on each replay.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.CatalogScope

import kotlin.Unit

/**
 * Fields are captured once and never reassigned, so each invocation passes the same scope, title,
 * slots and sizes. contentPadding and spacing are plain Float values with no unit attached.
 */
class OGKitTopAppBarCall(
	private val scope: CatalogScope<*>,
	private val title: TopAppBarTitle,
	private val modifier: Modifier,
	private val horizontalArrangement: Arrangement.Horizontal,
	private val navigationIcon: @Composable (() -> Unit)?,
	private val actions: List<@Composable RowScope.() -> Unit>,
	private val scrollBehavior: TopAppBarScrollBehavior?,
	private val tags: Set<Tag>,
	private val secondLine: @Composable (() -> Unit)?,
	private val contentPadding: Float,
	private val spacing: Float,
	private val changedFlags: Int,
): @Composable (() -> Unit) {
	@Composable
	override fun invoke() {
		// changedFlags gets its lowest bit set before going through Updater.updateChangedFlags.
		// For example, 0b100 becomes 0b101 and 0b101 stays 0b101, so that bit always reaches the
		// callee set.
		OGKitTopAppBar(
			scope = scope,
			title = title,
			modifier = modifier,
			horizontalArrangement = horizontalArrangement,
			navigationIcon = navigationIcon,
			actions = actions,
			scrollBehavior = scrollBehavior,
			tags = tags,
			secondLine = secondLine,
			contentPadding = contentPadding,
			spacing = spacing,
			changedFlags = Updater.updateChangedFlags(changedFlags or 0b1),
		)
	}
}
