/*
 * Runs the real MainActivity with native graphics, so the screen can be drawn to a bitmap. It uses
 * a plain compose rule, so nothing stops Koin or the server afterwards.
 */
package com.zalmevio.carmods

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.zalmevio.carmods.ui.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start. It does the host's part only: starts MainActivity against the
 * server that -Dcarmods.baseUrl names, waits for the first page, prints the screen's texts and
 * saves target/screen.png. The test command leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // A Download label means at least one card has loaded; waitUntil fails the run after 15
        // seconds.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Download").fetchSemanticsNodes().isNotEmpty() }
        // Lets the images arrive.
        Thread.sleep(1_000)
        compose.waitForIdle()
        // A node's Text is a list, because a node may merge several texts, so flatMap prints them
        // one per line.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println(it) }
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's size; draw gives real pixels only because the NATIVE
        // graphics mode renders them.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // outputStream does not create folders, so target must already exist under the working
        // directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
