package com.zalmevio.carmods.ui.modDetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.CloudQueue
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material.icons.outlined.Terrain
import androidx.compose.runtime.Composable

/**
 * Icons with a null content description are skipped by accessibility services, so the text beside
 * them must carry the meaning.
 */
@Suppress("unused")
object ComposableSingletonsModDetailsBody {
    /**
     * The RowScope receiver fits slots that lay content out in a row, unlike the plain lambdas
     * below.
     */
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Outlined.Sell,
            null
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.CloudQueue,
            null
        )
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Apps,
            null
        )
    }

    @JvmField
    val lambda_4: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Outlined.Terrain,
            null
        )
    }

    @JvmField
    val lambda_5: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Extension,
            null
        )
    }
}
