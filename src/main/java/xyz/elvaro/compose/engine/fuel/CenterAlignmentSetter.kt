package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for centering box contents.
 *
 * @property mod Base modifier
 */
class CenterAlignmentSetter(
    private val mod: Modifier
) {
    /**
     * Centers content in the box.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // Filling the available size comes first: a box that only wraps its content leaves
        // centering with no visible effect.
        factory.setModifier(mod.fillMaxSize())
        factory.setContentAlignment(Alignment.Center)
    }
}
