/*
 * Stand-in for the CAS ad SDK, which no registry here serves: just the members that the app's
 * CASComposeUtils calls. It serves no ad: every app-open request reports no fill, and the banner
 * and native ad views stay empty.
 */
package stubs.cas

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

object CAS {
    fun initialize(context: Context): MediationManager = MediationManager()
}

class MediationManager {
    fun loadAppOpenAd(onLoaded: (AppOpenAd) -> Unit, onFailed: (reason: String) -> Unit) = onFailed("no fill")
}

interface AppOpenAd {
    fun show(activity: Activity)
}

class BannerView(context: Context) : FrameLayout(context)

class NativeAdView(context: Context) : FrameLayout(context)
