/*
 * Builds a Compose Box in two phases. A BoxFactory is created with BoxScope content, then setters
 * overwrite its modifier and alignment fields, and divAssign reads both fields and emits the Box.
 * The fields are plain vars rather than Compose state, so a setter only takes effect if it runs
 * before `/=` in the same composition.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Collects a modifier and a content alignment for one Box, which `/=` renders.
 *
 * @property content Box content
 */
class BoxFactory(
    internal val content: @Composable BoxScope.() -> Unit
) {
    internal var modifier: Modifier = Modifier
    /**
     * These defaults match Box's own defaults, so an unconfigured factory renders like a plain
     * Box.
     */
    internal var contentAlignment: Alignment = Alignment.TopStart

    /**
     * Sets the modifier of the Box.
     *
     * @param modifier Modifier to render the Box with
     */
    fun setModifier(modifier: Modifier) {
        this.modifier = modifier
    }

    /**
     * Sets the content alignment of the Box.
     *
     * @param alignment Alignment of the content inside the Box
     */
    fun setContentAlignment(alignment: Alignment) {
        contentAlignment = alignment
    }
}

/**
 * Renders the factory's Box with the modifier that [modify] returns for the factory's one:
 * `factory /= { it }` renders what the setter plugins configured.
 *
 * @param modify Takes the factory's modifier and returns the one the Box gets
 */
@Composable
operator fun BoxFactory.divAssign(modify: (Modifier) -> Modifier) {
    Box(modifier = modify(modifier), contentAlignment = contentAlignment, content = content)
}
