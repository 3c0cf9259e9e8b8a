/*
 * Wraps the compose rule so that each test runs within the server's lifetime: evaluate sets the
 * base URL and starts the server, the compose rule then starts MainActivity, and the server and
 * Koin are stopped even when the test fails. Tests also call stopServer and startServer during a
 * test to cut and restore the connection.
 */
package com.zalmevio.carmods

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalmevio.carmods.ui.main.MainActivity
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the catalogue stand-in (stubs/server.py) on a free port of 127.0.0.1, points the app at
 * it, then starts MainActivity; stops the server and Koin after each test.
 */
class AppRule : TestRule {
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Binding port 0 lets the system pick a free port; the socket is closed so that the server can
     * take it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var server: Process? = null

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            // Set before the activity starts, so modsApi, built on first use, reads this address.
            System.setProperty("carmods.baseUrl", "http://127.0.0.1:$port/")
            startServer()
            try {
                compose.apply(base, description).evaluate()
            } finally {
                stopServer()
                // Koin is global, and startKoin throws when it is already started, so the next
                // test's App.onCreate needs this.
                stopKoin()
            }
        }
    }

    fun startServer() {
        // The output goes nowhere, so nothing has to read it; the script path is relative to the
        // working directory.
        server = ProcessBuilder("python3", "stubs/server.py", "$port")
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()
        // Polls for about 5 seconds at most, 100 tries 50 ms apart, until the port accepts a
        // connection.
        repeat(100) {
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: IOException) {
                Thread.sleep(50)
            }
        }
        error("The catalogue server did not start")
    }

    fun stopServer() {
        // waitFor after destroy means the process has ended before startServer runs again on the
        // same port.
        server?.destroy()
        server?.waitFor()
    }

    /**
     * substring lets a test match part of a text, such as an error message.
     */
    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Installs an app of [packageName] whose activity views [scheme] URIs. */
    fun installViewer(packageName: String, scheme: String) {
        val activity = ComponentName(packageName, "$packageName.MainActivity")
        // Robolectric's package manager knows only what is added to it, so with checkActivities
        // on, intents for this scheme now resolve.
        shadowOf(compose.activity.packageManager).apply {
            addActivityIfNotPresent(activity)
            // DEFAULT is required because startActivity adds that category to implicit intents.
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
    }

    /** Waits for the mod's card, taps it and waits for its details to show [detail]. */
    fun openMod(name: String, detail: String) {
        waitForText(name)
        compose.onNodeWithText(name).performClick()
        waitForText(detail)
    }
}
