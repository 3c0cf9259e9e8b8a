/*
 * Wraps the main screen in a stored composable lambda that the activity passes to setContent.
 */
package com.zalmevio.carmods.ui.main

import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsMainActivity {

    @JvmField
    val mainScreen: @Composable () -> Unit = {
        MainScreen()
    }
}
