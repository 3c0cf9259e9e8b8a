/*
 * Defines the app's dark Material palette and two spacing sizes, and wraps the content in a
 * Surface painted with the palette's background.
 */
package com.zalmevio.carmods.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalmevio.carmods.R

val funGreen = Color(0xFF1B7A3A)

val smallPadding = 4.dp
val mediumPadding = 8.dp

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val white = colorResource(R.color.white)
    // Colors not set here keep darkColors' defaults.
    MaterialTheme(
        colors = darkColors(
            primary = funGreen,
            background = colorResource(R.color.mine_shaft),
            surface = colorResource(R.color.mine_shaft_lighter),
            onPrimary = white,
            onBackground = white,
            onSurface = white
        )
    ) {
        // The Surface also makes onBackground the default content color for everything inside it.
        Surface(color = MaterialTheme.colors.background, content = content)
    }
}
