/*
 * Supplies the app-name title text and a loading spinner for the mod list.
 */
package com.zalmevio.carmods.ui.modList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalmevio.carmods.R

@Suppress("unused")
object ComposableSingletonsModList {

    @JvmField
    val appNameTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.app_name))
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     */
    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
    }
}
