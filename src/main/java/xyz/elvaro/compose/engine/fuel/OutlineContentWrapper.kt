package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Box content for the outline wrapper.
 *
 * @property originalFunction Wrapped content
 */
class OutlineContentWrapper(
    private val originalFunction: @Composable () -> Unit
) {
    /**
     * Renders the wrapped content inside the box.
     *
     * @param scope BoxScope of the enclosing box
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The content takes no BoxScope receiver, so it cannot call BoxScope modifiers such as
        // align or matchParentSize.
        originalFunction()
    }
}
