/*
 * Sets the activity's Compose content, initializes the SDK through CASComposeUtils, then registers
 * the app-open manager as a lifecycle observer.
 */
package com.zalmevio.carmods.ui.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zalmevio.carmods.ui.CASComposeUtils

class MainActivity : ComponentActivity() {

    /**
     * Built with the activity itself, but it gets lifecycle events only once onCreate adds it.
     */
    private val appOpenManager = CASComposeUtils.AppOpenManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonsMainActivity.mainScreen)
        CASComposeUtils.initSDK(this)

        lifecycle.addObserver(appOpenManager)
    }
}
