/*
 * Adds chainable wrappers to fuel that decorate its stored composable content. Each one saves the
 * current content lambda, swaps in a new lambda that draws the saved content inside a Box or
 * TooltipArea with one extra modifier, and returns the same fuel. The receiver is changed in
 * place, so calls stack in order and the last wrapper applied becomes the outermost layer. For
 * example, padding(8.dp) followed by background(color) paints the color under the padded area too.
 */
package xyz.elvaro.compose.engine.fuel

import androidx.annotation.FloatRange
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.TooltipPlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import xyz.elvaro.compose.engine.factory.BoxFactory
import xyz.elvaro.compose.engine.factory.divAssign

// =========================================================================
// Fuel Wrapper Extensions
// =========================================================================
// Each wrapper keeps the current function and replaces it with a Box that
// renders the original content and applies the extra modifier.
@Composable
fun fuel.center(mod: Modifier = Modifier): fuel {
    // The lambda must be copied into a local first. Reading this.function inside the new lambda
    // would find the new lambda itself at render time and recurse without end.
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            // The caller's mod comes first in the chain, so it acts outside the fill and
            // centering. fillMaxSize claims all the available space, and wrapContentSize then
            // centers the content inside it.
            it.then(mod).fillMaxSize().wrapContentSize(Alignment.Center)
        }
    }
    return this
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun fuel.tooltip(
    modifier: Modifier = Modifier,
    delayMillis: Int = 500,
    tooltipPlacement: TooltipPlacement = TooltipPlacement.CursorPoint(DpOffset(0.dp, 16.dp)),
    tooltip: @Composable () -> Unit,
): fuel {
    val originalFunction = this.function
    function = {
        TooltipArea(
            tooltip = tooltip,
            modifier = modifier,
            delayMillis = delayMillis,
            tooltipPlacement = tooltipPlacement,
        ) {
            originalFunction()
        }
    }
    return this
}


/**
 * Composable so the default color can be read from MaterialTheme, which is only available during
 * composition.
 */
@Composable
fun fuel.background(
    color: Color = MaterialTheme.colors.background,
    mod: Modifier = Modifier
): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            it.then(mod).background(color)
        }
    }
    return this
}

@Composable
fun fuel.outline(
    color: Color = MaterialTheme.colors.onBackground,
    width: Dp = 1.dp,
    mod: Modifier = Modifier
): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            // mod is applied before the border, so padding passed in mod places the border inside
            // that padding.
            it.then(mod).border(width, color)
        }
    }
    return this
}

@Composable
fun fuel.clickable(
    mod: Modifier = Modifier,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            // When enabled is false the Box still wraps the content but ignores clicks;
            // onClickLabel and role only feed accessibility semantics.
            it.then(mod).clickable(enabled, onClickLabel, role, onClick)
        }
    }
    return this
}

@Composable
fun fuel.fillMaxWidth(@FloatRange(from = 0.0, to = 1.0) fraction: Float = 1f, mod: Modifier = Modifier): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            // A fraction of 0.5f makes the Box half the available width.
            it.then(mod).fillMaxWidth(fraction)
        }
    }
    return this
}

@Composable
fun fuel.padding(all: Dp = 0.dp, mod: Modifier = Modifier): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            it.then(mod).padding(all)
        }
    }
    return this
}

@Composable
fun fuel.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp, mod: Modifier = Modifier): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            it.then(mod).padding(horizontal, vertical)
        }
    }
    return this
}

/**
 * Each side defaults to 0 dp, so only the named sides get spacing: padding(top = 4.dp) leaves
 * start, end and bottom at zero.
 */
@Composable
fun fuel.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp, mod: Modifier = Modifier): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            it.then(mod).padding(start, top, end, bottom)
        }
    }
    return this
}

@Composable
fun fuel.padding(paddingValues: PaddingValues, mod: Modifier = Modifier): fuel {
    val originalFunction = this.function
    function = {
        BoxFactory {
            originalFunction()
        }.divAssign {
            it.then(mod).padding(paddingValues)
        }
    }
    return this
}
