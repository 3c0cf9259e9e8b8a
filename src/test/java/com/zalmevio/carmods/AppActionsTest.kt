/*
 * Robolectric tests of rating, sharing and ads, each on a new MainActivity against the local
 * catalogue server that AppRule runs. Started activities are read from the application shadow's
 * queue rather than really launched. A browser is added to the shadow package manager only when a
 * test needs one.
 */
package com.zalmevio.carmods

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.cas.BannerView
import stubs.cas.NativeAdView

@RunWith(RobolectricTestRunner::class)
class AppActionsTest {
    @get:Rule
    val app = AppRule()
    private val compose get() = app.compose

    @Test
    fun rateOpensTheStorePageOrItsWebPage() {
        val application = shadowOf(compose.activity.application)
        compose.onNodeWithContentDescription("Rate the app").performClick()
        // Without resolution checks, the market: intent is recorded as started even though nothing
        // handles it.
        assertEquals("market://details?id=com.zalmevio.castle_legacy", application.nextStartedActivity.dataString)

        // Where nothing handles market:, a browser opens the web page.
        app.installViewer("org.example.browser", "https")
        // From here startActivity throws for intents that no installed activity handles, so the
        // market: attempt fails and the https fallback is taken.
        application.checkActivities(true)
        compose.onNodeWithContentDescription("Rate the app").performClick()
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.zalmevio.castle_legacy",
            application.nextStartedActivity.dataString
        )
    }

    @Test
    fun shareOffersTheStoreLink() {
        compose.onNodeWithContentDescription("Share the app").performClick()
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.zalmevio.castle_legacy"))
    }

    @Test
    fun adsGetNoFillAndTheirSlotsStayEmpty() {
        // Waiting for the list gives the start-up code time to request the app-open ad before the
        // log is read.
        app.waitForText("Castle Walls")
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").any { "no fill" in it.msg })
        // listOf(0) means exactly one banner is on the list screen, and it has no children.
        assertEquals(listOf(0), adViews(BannerView::class.java).map { it.childCount })

        app.openMod("Castle Walls", "Stone walls, towers and gates.")
        // Likewise, exactly one native ad view is on the details screen, and it is empty.
        assertEquals(listOf(0), adViews(NativeAdView::class.java).map { it.childCount })
    }

    /**
     * Walks the view tree depth first from the decor view and collects every view of the type,
     * without descending into a match.
     */
    private fun <T : ViewGroup> adViews(type: Class<T>, view: View = compose.activity.window.decorView): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else (view as? ViewGroup)?.children?.flatMap { adViews(type, it) }?.toList().orEmpty()
}
