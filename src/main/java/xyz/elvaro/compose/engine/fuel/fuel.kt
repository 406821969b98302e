package xyz.elvaro.compose.engine.fuel

import androidx.compose.runtime.Composable

/**
 * Holds composable content that the fuel wrapper extensions nest in Boxes.
 *
 * @property function Current content; each wrapper replaces it with a Box around the previous one
 */
class fuel(var function: @Composable () -> Unit)
