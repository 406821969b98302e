/*
 * Checks that the setter plugins configure a BoxFactory so that its Box lays out, paints and
 * handles clicks as expected. Each case wraps test content in a content wrapper, applies the
 * matching setter, and renders with `factory /= { it }`, which passes the configured modifier
 * through unchanged. Results are read with the tag-based helpers pixel and assertInsets.
 */
package xyz.elvaro.compose.engine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import xyz.elvaro.compose.engine.factory.BoxFactory
import xyz.elvaro.compose.engine.factory.divAssign
import xyz.elvaro.compose.engine.fuel.BackgroundContentWrapper
import xyz.elvaro.compose.engine.fuel.BackgroundModifierSetter
import xyz.elvaro.compose.engine.fuel.CenterAlignmentSetter
import xyz.elvaro.compose.engine.fuel.CenterContentWrapper
import xyz.elvaro.compose.engine.fuel.ClickableContentWrapper
import xyz.elvaro.compose.engine.fuel.ClickableModifierSetter
import xyz.elvaro.compose.engine.fuel.FillMaxWidthContentWrapper
import xyz.elvaro.compose.engine.fuel.FillMaxWidthModifierSetter
import xyz.elvaro.compose.engine.fuel.OutlineContentWrapper
import xyz.elvaro.compose.engine.fuel.OutlineModifierSetter
import xyz.elvaro.compose.engine.fuel.PaddingContentWrapper
import xyz.elvaro.compose.engine.fuel.PaddingModifierSetter

class BoxFactoryTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun layoutSettersPlaceTheWrappedContent() {
        rule.setContent {
            Column(Modifier.width(200.dp)) {
                Box(Modifier.size(100.dp).testTag("center")) {
                    // The wrapper is invoked with the BoxScope receiver of the factory's content
                    // lambda, so the tagged 20dp Box ends up inside the factory's Box.
                    val factory = BoxFactory { CenterContentWrapper { Box(Modifier.size(20.dp).testTag("centered")) }(this) }
                    CenterAlignmentSetter(Modifier)(factory)
                    factory /= { it }
                }
                Box(Modifier.testTag("padding")) {
                    val factory = BoxFactory { PaddingContentWrapper { Box(Modifier.size(20.dp).testTag("padded")) }(this) }
                    // The outer Box has no size, so it wraps the 20dp content plus 6dp on each
                    // side, 32dp in all, and assertInsets finds 6 on every edge.
                    PaddingModifierSetter(Modifier, 6.dp)(factory)
                    factory /= { it }
                }
                // This factory sits directly in the 200dp Column, so a 0.5 fraction gives a 100dp
                // Box, and the inner Box's own fillMaxWidth stretches to that width.
                val factory = BoxFactory {
                    FillMaxWidthContentWrapper { Box(Modifier.fillMaxWidth().height(10.dp).testTag("filled")) }(this)
                }
                FillMaxWidthModifierSetter(Modifier, 0.5f)(factory)
                factory /= { it }
            }
        }
        // A 20dp Box centred in 100dp leaves (100 - 20) / 2 = 40dp on each side.
        rule.assertInsets("center", "centered", 40f, 40f, 40f, 40f)
        rule.assertInsets("padding", "padded", 6f, 6f, 6f, 6f)
        rule.onNodeWithTag("filled").assertWidthIsEqualTo(100.dp)
    }

    @Test
    fun drawingSettersPaintTheBox() {
        rule.setContent {
            Column {
                // The factory's Box gets no size of its own, so it takes the 10dp content size,
                // and the sample at (5dp, 5dp) falls in its middle.
                val background = BoxFactory { BackgroundContentWrapper { Box(Modifier.size(10.dp)) }(this) }
                BackgroundModifierSetter(Modifier.testTag("background"), Color.Red)(background)
                background /= { it }
                val outline = BoxFactory { OutlineContentWrapper { Box(Modifier.size(40.dp)) }(this) }
                // The tag goes on the modifier that the setter receives, so the sampled node is
                // the factory's Box itself.
                OutlineModifierSetter(Modifier.testTag("outline"), 4.dp, Color.Blue)(outline)
                outline /= { it }
            }
        }
        assertEquals(Color.Red, rule.pixel("background", 5.dp, 5.dp))
        // With a 4dp border, x = 3dp lies inside the stroke and x = 5dp lies just past it; nothing
        // paints there, so that pixel is transparent.
        assertEquals(Color.Blue, rule.pixel("outline", 3.dp, 20.dp))
        assertEquals(Color.Transparent, rule.pixel("outline", 5.dp, 20.dp))
    }

    @Test
    fun clickableSetterCallsOnClickOnlyWhenEnabled() {
        // The state lives outside setContent so the test can read it after the clicks, and
        // waitForIdle lets click handling finish first.
        var clicks by mutableStateOf(0)
        rule.setContent {
            Column {
                // The loop renders one enabled factory and one disabled factory, each tagged with
                // its flag as a string, "true" or "false".
                for (enabled in listOf(true, false)) {
                    val factory = BoxFactory { ClickableContentWrapper { Box(Modifier.size(20.dp)) }(this) }
                    ClickableModifierSetter(Modifier.testTag("$enabled"), enabled, null, null) { clicks++ }(factory)
                    factory /= { it }
                }
            }
        }
        rule.onNodeWithTag("true").performClick()
        rule.onNodeWithTag("false").performClick()
        rule.waitForIdle()
        // Only the enabled Box counts, so two clicks give one.
        assertEquals(1, clicks)
    }
}
