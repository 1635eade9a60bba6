/*
 * Builds a triangle outline that spans the full width and height of the given size.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape that draws a triangle pointing up or down.
 */
internal class TriangleShape(private val pointingDown: Boolean) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): androidx.compose.ui.graphics.Outline {
    val path = Path()
    // For a 20×10 size pointing down, the vertices are (10,10), (0,0) and (20,0). Layout direction
    // and density are not used.
    if (pointingDown) {
      path.moveTo(size.width / 2f, size.height) // bottom vertex
      path.lineTo(0f, 0f) // top-left
      path.lineTo(size.width, 0f) // top-right
    } else {
      path.moveTo(size.width / 2f, 0f) // top vertex
      path.lineTo(0f, size.height) // bottom-left
      path.lineTo(size.width, size.height) // bottom-right
    }
    // Closing the path adds the last edge back to the apex.
    path.close()
    return androidx.compose.ui.graphics.Outline.Generic(path)
  }
}
