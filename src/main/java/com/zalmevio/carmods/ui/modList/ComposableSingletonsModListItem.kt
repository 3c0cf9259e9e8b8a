/*
 * Holds a single progress-spinner lambda, with no receiver, for mod list items.
 */
package com.zalmevio.carmods.ui.modList

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsModListItem {

    @JvmField
    val loadingSpinner: @Composable () -> Unit = {
        CircularProgressIndicator()
    }
}
