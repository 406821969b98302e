package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for setting fill-max-width modifiers.
 *
 * @property mod Base modifier
 * @property fraction Width fraction (0-1)
 */
class FillMaxWidthModifierSetter(
    private val mod: Modifier,
    private val fraction: Float
) {
    /**
     * Sets the fill-max-width modifier.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // The width scales the incoming maximum: fraction 0.5 with a 400 px bound gives 200 px.
        factory.setModifier(mod.fillMaxWidth(fraction))
    }
}
