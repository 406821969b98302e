/*
 * Checks each fuel wrapper extension by rendering a small chain inside a tagged Box and measuring
 * it with pixel, assertInsets, or the rule's size and click checks. Every chain is rendered by
 * calling function() on the final fuel, because the wrappers only replace the stored content. The
 * last case shows that call order decides nesting, which the other cases rely on when they stack a
 * background and an outline.
 */
package xyz.elvaro.compose.engine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import xyz.elvaro.compose.engine.fuel.background
import xyz.elvaro.compose.engine.fuel.center
import xyz.elvaro.compose.engine.fuel.clickable
import xyz.elvaro.compose.engine.fuel.fillMaxWidth
import xyz.elvaro.compose.engine.fuel.fuel
import xyz.elvaro.compose.engine.fuel.outline
import xyz.elvaro.compose.engine.fuel.padding
import xyz.elvaro.compose.engine.fuel.tooltip

class FuelWrappersTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun fuelRendersItsContent() {
        rule.setContent { fuel { Text("hi") }.function() }
        rule.onNodeWithText("hi").assertExists()
    }

    @Test
    fun centerCentersContentInTheSpaceOffered() {
        rule.setContent {
            Box(Modifier.size(100.dp).testTag("outer")) {
                // Centring the 20dp Box in the 100dp outer Box should leave 40dp on every side.
                fuel { Box(Modifier.size(20.dp).testTag("inner")) }.center().function()
            }
        }
        rule.assertInsets("outer", "inner", 40f, 40f, 40f, 40f)
    }

    @OptIn(ExperimentalFoundationApi::class, ExperimentalTestApi::class)
    @Test
    fun tooltipShowsOnlyAfterThePointerRests() {
        // With automatic advance off, time moves only through advanceTimeBy, so the test can step
        // across the tooltip delay in controlled amounts.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            fuel { Box(Modifier.size(50.dp).testTag("area")) }
                .tooltip(delayMillis = 500) { Text("tip") }.function()
        }
        // Hovering starts the 500ms delay. After 300ms the tip must still be absent, and after
        // 600ms in total it must be shown.
        rule.onNodeWithTag("area").performMouseInput { moveTo(center) }
        rule.mainClock.advanceTimeBy(300)
        rule.onNodeWithText("tip").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(300)
        rule.onNodeWithText("tip").assertExists()
    }

    @Test
    fun backgroundPaintsTheColorOrTheThemeBackground() {
        rule.setContent {
            Column {
                Box(Modifier.testTag("given")) { fuel { Box(Modifier.size(10.dp)) }.background(Color.Red).function() }
                MaterialTheme(colors = lightColors(background = Color.Blue)) {
                    // background() without a colour is expected to use the theme's background, set
                    // to Blue here so it differs from the default.
                    Box(Modifier.testTag("theme")) { fuel { Box(Modifier.size(10.dp)) }.background().function() }
                }
            }
        }
        assertEquals(Color.Red, rule.pixel("given", 5.dp, 5.dp))
        assertEquals(Color.Blue, rule.pixel("theme", 5.dp, 5.dp))
    }

    @Test
    fun outlineDrawsABorderOfTheGivenWidthAndColor() {
        rule.setContent {
            Box(Modifier.testTag("outer")) {
                // Background comes first, so the outline is outer and its 4dp stroke covers the
                // white edge: x = 3dp is red and x = 5dp is white.
                fuel { Box(Modifier.size(40.dp)) }.background(Color.White).outline(Color.Red, 4.dp).function()
            }
        }
        assertEquals(Color.Red, rule.pixel("outer", 3.dp, 20.dp))
        assertEquals(Color.White, rule.pixel("outer", 5.dp, 20.dp))
    }

    @Test
    fun clickableCallsOnClickOnlyWhenEnabled() {
        var enabledClicks by mutableStateOf(0)
        var disabledClicks by mutableStateOf(0)
        rule.setContent {
            Column {
                // Each chain takes its tag through the clickable modifier parameter, so
                // performClick reaches the clickable node.
                fuel { Box(Modifier.size(20.dp)) }.clickable(Modifier.testTag("enabled")) { enabledClicks++ }.function()
                fuel { Box(Modifier.size(20.dp)) }
                    .clickable(Modifier.testTag("disabled"), enabled = false) { disabledClicks++ }.function()
            }
        }
        rule.onNodeWithTag("enabled").performClick()
        rule.onNodeWithTag("disabled").performClick()
        rule.waitForIdle()
        assertEquals(1, enabledClicks)
        assertEquals(0, disabledClicks)
    }

    @Test
    fun fillMaxWidthTakesThatShareOfTheWidth() {
        rule.setContent {
            Box(Modifier.width(200.dp)) {
                // A 0.25 share of the 200dp parent is 50dp, and the inner Box's own fillMaxWidth
                // then spans that whole width.
                fuel { Box(Modifier.fillMaxWidth().height(10.dp).testTag("inner")) }.fillMaxWidth(0.25f).function()
            }
        }
        rule.onNodeWithTag("inner").assertWidthIsEqualTo(50.dp)
    }

    @Test
    fun paddingOverloadsInsetTheContent() {
        rule.setContent {
            Column {
                // Each overload should add exactly the given insets. The axes form maps horizontal
                // to start and end and vertical to top and bottom, which gives 3, 7, 3, 7.
                padded("all") { it.padding(5.dp) }
                padded("axes") { it.padding(horizontal = 3.dp, vertical = 7.dp) }
                padded("sides") { it.padding(start = 1.dp, top = 2.dp, end = 3.dp, bottom = 4.dp) }
                padded("values") { it.padding(PaddingValues(start = 4.dp, top = 3.dp, end = 2.dp, bottom = 1.dp)) }
            }
        }
        rule.assertInsets("all", "all-inner", 5f, 5f, 5f, 5f)
        rule.assertInsets("axes", "axes-inner", 3f, 7f, 3f, 7f)
        rule.assertInsets("sides", "sides-inner", 1f, 2f, 3f, 4f)
        rule.assertInsets("values", "values-inner", 4f, 3f, 2f, 1f)
    }

    @Test
    fun lastCallIsOutermost() {
        rule.setContent {
            Column {
                Box(Modifier.testTag("paddingFirst")) {
                    // With padding first, the background wraps the padded block, so the 5dp ring
                    // is red. In the reversed chain padding is outermost, so nothing is painted at
                    // 2dp, while at 10dp, inside the 5dp to 15dp content area, the red shows.
                    fuel { Box(Modifier.size(10.dp)) }.padding(5.dp).background(Color.Red).function()
                }
                Box(Modifier.testTag("backgroundFirst")) {
                    fuel { Box(Modifier.size(10.dp)) }.background(Color.Red).padding(5.dp).function()
                }
            }
        }
        assertEquals(Color.Red, rule.pixel("paddingFirst", 2.dp, 2.dp))
        assertNotEquals(Color.Red, rule.pixel("backgroundFirst", 2.dp, 2.dp))
        assertEquals(Color.Red, rule.pixel("backgroundFirst", 10.dp, 10.dp))
    }
}

/**
 * Takes the unwrapped fuel around a 10dp Box tagged "$tag-inner", lets wrap return the wrapped
 * fuel, and renders its function() inside a Box tagged with tag. These are the two nodes that
 * assertInsets compares.
 */
@Composable
private fun padded(tag: String, wrap: @Composable (fuel) -> fuel) {
    Box(Modifier.testTag(tag)) { wrap(fuel { Box(Modifier.size(10.dp).testTag("$tag-inner")) }).function() }
}
