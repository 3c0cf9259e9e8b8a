/*
 * Holds one MediationManager for the process, made on the first initSDK call. AppOpenManager reads
 * it on each onStart, so an app-open ad is requested only once initSDK has run. The composables
 * wrap the SDK's views in AndroidView.
 */
package com.zalmevio.carmods.ui

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import stubs.cas.BannerView
import stubs.cas.CAS
import stubs.cas.MediationManager
import stubs.cas.NativeAdView

/** The app's ads: the SDK's setup, the app-open ad, and the composables that host its views. */
object CASComposeUtils {

    /**
     * Null until initSDK; shared by every AppOpenManager.
     */
    private var manager: MediationManager? = null

    /** Sets the ad SDK up, once for the whole app. */
    fun initSDK(activity: Activity) {
        if (manager == null) manager = CAS.initialize(activity.application)
    }

    /** Asks for an app-open ad each time the activity comes to the foreground, and shows it if one loads. */
    class AppOpenManager(private val activity: Activity) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // The ?. skips the request entirely while the manager is still null.
            manager?.loadAppOpenAd(
                onLoaded = { ad -> ad.show(activity) },
                onFailed = { reason -> Log.i("AppOpenManager", "No app open ad: $reason") }
            )
        }
    }

    @Composable
    fun BannerAdView(modifier: Modifier = Modifier) {
        // AndroidView calls the constructor once with the composition's context; nothing updates
        // the view afterwards.
        AndroidView(factory = ::BannerView, modifier = modifier)
    }

    @Composable
    fun AppNativeAdView() {
        AndroidView(factory = ::NativeAdView)
    }
}
