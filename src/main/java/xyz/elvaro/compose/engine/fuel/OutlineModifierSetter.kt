package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for setting outline modifiers.
 *
 * @property mod Base modifier
 * @property width Border width
 * @property color Border color
 */
class OutlineModifierSetter(
    private val mod: Modifier,
    private val width: Dp,
    private val color: Color
) {
    /**
     * Sets the outline modifier.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // The border is drawn inside the current bounds and takes no layout space, so content can
        // overlap it without added padding.
        factory.setModifier(mod.border(width, color))
    }
}
