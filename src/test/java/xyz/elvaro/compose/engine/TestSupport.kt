/*
 * Gives the Compose tests two tag-based measurements: the colour of one pixel in a captured node,
 * and the dp gaps between the bounds of two nodes.
 */
package xyz.elvaro.compose.engine

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.Dp
import org.junit.Assert.assertEquals

/** Colour of the pixel at ([x], [y]) inside the node tagged [tag]. */
fun ComposeContentTestRule.pixel(tag: String, x: Dp, y: Dp): Color = with(density) {
    // Dp offsets are rounded to whole pixels with the rule's density, and the coordinates are
    // relative to the captured node's own image.
    onNodeWithTag(tag).captureToImage().toPixelMap()[x.roundToPx(), y.roundToPx()]
}

/** Asserts the dp insets of the node tagged [inner] within the node tagged [outer]. */
fun ComposeContentTestRule.assertInsets(outer: String, inner: String, start: Float, top: Float, end: Float, bottom: Float) {
    val o = onNodeWithTag(outer).getUnclippedBoundsInRoot()
    val i = onNodeWithTag(inner).getUnclippedBoundsInRoot()
    // Start and end are taken as the left and right gaps, so the helper assumes left-to-right
    // layout. Values are compared as exact floats; for example, a 20dp Box centred in 100dp gives
    // 40f on every side.
    val actual = listOf(i.left - o.left, i.top - o.top, o.right - i.right, o.bottom - i.bottom).map { it.value }
    assertEquals(listOf(start, top, end, bottom), actual)
}
