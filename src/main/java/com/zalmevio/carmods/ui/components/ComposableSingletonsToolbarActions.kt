/*
 * Holds two fixed icon lambdas, a star and a share glyph, for toolbar buttons to pass straight in
 * as content.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalmevio.carmods.R

@Suppress("unused")
object ComposableSingletonsToolbarActions {

    /**
     * Each icon's string resource becomes its content description, so screen readers announce the
     * button's action.
     */
    @JvmField
    val ratingIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.avd_star),
            stringResource(R.string.wallpapers_toolbar_rating)
        )
    }

    @JvmField
    val shareIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_share),
            stringResource(R.string.wallpapers_toolbar_share)
        )
    }
}
