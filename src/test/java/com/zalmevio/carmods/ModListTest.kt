/*
 * Tests the paged list against the catalogue server: that scrolling reaches the last page, and
 * that pull-to-refresh and Retry recover from a failed load.
 */
package com.zalmevio.carmods

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModListTest {
    @get:Rule
    val app = AppRule()
    private val compose get() = app.compose

    @Test
    fun showsTheFirstPagesAndLoadsTheNextOnScroll() {
        app.waitForText("Castle Walls")
        compose.onAllNodesWithText("Download").onFirst().assertExists()

        // Page 3 holds the last mod; it loads once the list is scrolled to its end.
        compose.waitUntil(10_000) {
            // Each check swipes again, so the list keeps scrolling until the last page's mod
            // appears or 10 seconds pass.
            compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
            compose.onAllNodesWithText("Siege Engines").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText("Farm Animals").assertCountEquals(0)
    }

    @Test
    fun pullToRefreshReloadsAndRetryRecoversFromAFailedLoad() {
        app.waitForText("Castle Walls")
        app.stopServer()

        // A downward swipe at the top of the list starts a refresh, which fails while the server
        // is stopped.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        app.waitForText("Failed to load mods")

        app.startServer()
        // Retry after the server is restarted must clear the error and bring the first card back.
        compose.onNodeWithText("Retry").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Failed to load mods").fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("Castle Walls").assertExists()
    }
}
