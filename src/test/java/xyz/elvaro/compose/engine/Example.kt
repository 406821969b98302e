/*
 * Runs as a Compose desktop application whose window stacks two pieces of content in a Column. The
 * counter is Compose state remembered across recompositions, so incrementing it from the click
 * handler redraws the label with the new count. Closing the window ends the whole application.
 */
package xyz.elvaro.compose.engine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import xyz.elvaro.compose.engine.factory.BoxFactory
import xyz.elvaro.compose.engine.factory.divAssign
import xyz.elvaro.compose.engine.fuel.PaddingContentWrapper
import xyz.elvaro.compose.engine.fuel.PaddingModifierSetter
import xyz.elvaro.compose.engine.fuel.background
import xyz.elvaro.compose.engine.fuel.center
import xyz.elvaro.compose.engine.fuel.clickable
import xyz.elvaro.compose.engine.fuel.fuel
import xyz.elvaro.compose.engine.fuel.outline
import xyz.elvaro.compose.engine.fuel.padding
import xyz.elvaro.compose.engine.fuel.tooltip

/** Example window: a fuel chain with a click counter, and one box built with BoxFactory. */
@OptIn(ExperimentalFoundationApi::class)
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "fuel example") {
        MaterialTheme {
            Column {
                var clicks by remember { mutableStateOf(0) }
                Box(Modifier.height(200.dp)) {
                    // Each call wraps the previous content, so the last wrapper is outermost.
                    // Padding sits inside the background, the outline surrounds both, and center,
                    // applied last, places the whole block in the 200dp Box. Nothing is drawn
                    // until function() is invoked. The tooltip content is its own small chain,
                    // rendered by its own function() call.
                    fuel { Text("Clicked $clicks times") }
                        .padding(12.dp)
                        .background(Color(0xFFFFF59D))
                        .outline(Color.DarkGray, 2.dp)
                        .clickable(role = Role.Button) { clicks++ }
                        .tooltip { fuel { Text("Click to count") }.padding(4.dp).background(Color.LightGray).function() }
                        .center()
                        .function()
                }
                // The BoxFactory path takes three steps: build the factory with wrapped content,
                // apply the setter, then render with `/=`.
                val factory = BoxFactory { PaddingContentWrapper { Text("Built with BoxFactory") }(this) }
                PaddingModifierSetter(Modifier, 8.dp)(factory)
                factory /= { it }
            }
        }
    }
}
