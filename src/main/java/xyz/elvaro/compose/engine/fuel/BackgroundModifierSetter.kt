package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for setting background modifiers.
 *
 * @property mod Base modifier
 * @property color Background color
 */
class BackgroundModifierSetter(
    private val mod: Modifier,
    private val color: Color
) {
    /**
     * Sets the background modifier.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // The background is chained after everything already in mod, so padding placed earlier in
        // mod shrinks the painted area.
        factory.setModifier(mod.background(color))
    }
}
