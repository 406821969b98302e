package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for setting padding modifiers.
 *
 * @property mod Base modifier
 * @property all Padding in all directions
 */
class PaddingModifierSetter(
    private val mod: Modifier,
    private val all: Dp
) {
    /**
     * Sets the padding modifier.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // The same inset applies to all four sides, so 8.dp adds 16.dp to both width and height.
        factory.setModifier(mod.padding(all))
    }
}
