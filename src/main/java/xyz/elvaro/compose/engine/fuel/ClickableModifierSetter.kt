package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import xyz.elvaro.compose.engine.factory.BoxFactory

/**
 * Plugin for setting clickable modifier.
 *
 * @property mod Base modifier
 * @property enabled Click enabled state
 * @property onClickLabel Click label
 * @property role Accessibility role
 * @property onClick Click handler
 */
class ClickableModifierSetter(
    private val mod: Modifier,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val onClick: () -> Unit
) {
    /**
     * Sets the clickable modifier.
     *
     * @param factory BoxFactory instance
     */
    @Composable
    operator fun invoke(factory: BoxFactory) {
        // Keyed on onClick, this keeps one lambda instance across recompositions and makes a new
        // one only when onClick changes.
        val onClickLambda = remember(onClick) { { onClick() } }
        // With enabled false the modifier stays attached but ignores clicks; a null label or role
        // leaves that semantic unset.
        factory.setModifier(
            mod.clickable(
                enabled = enabled,
                onClickLabel = onClickLabel,
                role = role,
                onClick = onClickLambda
            )
        )
    }
}
