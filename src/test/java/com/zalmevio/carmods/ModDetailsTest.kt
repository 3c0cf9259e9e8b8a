/*
 * Tests the details screen end to end against the catalogue server: opening a mod from its card
 * and from its Download button, going back, recovering from a failed load, and downloading and
 * then opening the file. The names and texts checked are the ones the server returns.
 */
package com.zalmevio.carmods

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModDetailsTest {
    @get:Rule
    val app = AppRule()
    private val compose get() = app.compose

    @Test
    fun cardsOpenTheirModAndBackReturnsToTheList() {
        app.openMod("Fast Cars", "Drivable cars.")
        // The version text exists only once the details have loaded.
        compose.onNodeWithText("1.19+").assertExists()

        // The toolbar's back arrow is the first clickable node of the details.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        // The list's first card shows again once back has taken effect.
        app.waitForText("Castle Walls")

        // The first card's Download button opens the first mod.
        compose.onAllNodesWithText("Download").onFirst().performClick()
        app.waitForText("Stone walls, towers and gates.")
        // System back reaches the NavHost, which pops the details entry.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForText("Fast Cars")
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        app.waitForText("Castle Walls")
        // With the server stopped after the list loads, the details request fails with a
        // connection error.
        app.stopServer()
        compose.onNodeWithText("Castle Walls").performClick()
        // The screen shows the error's message, so matching part of OkHttp's connect failure is
        // enough.
        app.waitForText("Failed to connect", substring = true)

        app.startServer()
        compose.onNodeWithText("Retry").performClick()
        app.waitForText("Stone walls, towers and gates.")
    }

    @Test
    fun downloadSavesTheFileAndOpenHandsItToMinecraft() {
        app.openMod("Castle Walls", "Stone walls, towers and gates.")
        compose.onNodeWithText("Download").performClick()
        app.waitForText("Open")
        val saved = File(compose.activity.filesDir, "Castle Walls")
        // The bytes must match the served file exactly, so every chunk must be written once and in
        // order.
        assertArrayEquals(File("stubs/files/castle.mcaddon").readBytes(), saved.readBytes())

        val application = shadowOf(compose.activity.application)
        // Turns on resolution checks, so with no Minecraft installed startActivity throws and the
        // toast appears.
        application.checkActivities(true)
        compose.onNodeWithText("Open").performClick()
        assertEquals("Minecraft is not installed", ShadowToast.getTextOfLatestToast())

        // Only the content scheme is needed, because the intent carries a FileProvider URI.
        app.installViewer("com.mojang.minecraftpe", "content")
        compose.onNodeWithText("Open").performClick()
        val intent = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.mojang.minecraftpe", intent.`package`)
        // The space in the file name is escaped as %20 in the URI.
        assertEquals("content://com.zalmevio.carmods.provider/mods/Castle%20Walls", intent.dataString)
        // Only the read-grant bit is checked, since other flags may be set as well.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
