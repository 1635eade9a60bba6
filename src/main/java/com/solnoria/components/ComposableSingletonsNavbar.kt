/*
 * Composable fragments for navbar-related content: two internal functions with empty bodies, a
 * lazily built list of numbered text rows, and a bottom bar call. NavbarTextContent builds a
 * padded, full-width LazyColumn on the theme's primary background. It then hands its LazyListScope
 * to LazyItemsContent, which registers 100 items. NavbarItemLabel renders each item as "Item i"
 * with 8 dp padding.
 */
package com.solnoria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
internal fun EmptyNavbarContent() {
}

@Composable
internal fun EmptyNavbarSlot() {
}

@Composable
private fun NavbarItemLabel(mj: LazyItemScope, i: Int) {
	Text(
		"Item $i", Modifier.padding(8.dp)
	)
}

/**
 * This function is not composable; it only registers items, and the LazyColumn composes rows as
 * they scroll into view, with indices 0 to 99.
 */
private fun LazyItemsContent(ml: LazyListScope) {
	ml.items(100) { i: Int ->
		NavbarItemLabel(this, i)
	}
}

@Composable
private fun NavbarTextContent(bp: PaddingValues) {
	LazyColumn(
		modifier = Modifier.padding(bp).fillMaxWidth(1.0f)
			.background(DesignSystemTheme.colors.background.primary, RectangleShape)
	) {
		LazyItemsContent(this)
	}
}
@Composable
private fun BottomBarPreviewContent() {
	SolnoriaBottomBar(BottomBarTabs.MENU, {}, 20, {}, {})
}
