/*
 * Provides five outline icons for the mod details body, each with a null content description, so
 * accessibility services treat them as decorative. Two use a RowScope receiver and three take no
 * receiver, so each fits only the slot type it was declared for.
 */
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

@Suppress("unused")
object ComposableSingletonsModDetailsBody {
    /**
     * The RowScope receiver lets this fill a slot typed RowScope.() -> Unit directly, but it
     * cannot be used where a plain composable is expected.
     */
    @JvmField
    val sellIcon: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Outlined.Sell,
            null
        )
    }

    @JvmField
    val cloudQueueIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.CloudQueue,
            null
        )
    }

    @JvmField
    val appsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Apps,
            null
        )
    }

    @JvmField
    val terrainIcon: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Outlined.Terrain,
            null
        )
    }

    @JvmField
    val extensionIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Extension,
            null
        )
    }
}
