/*
 * Sets up Koin's Compose context, the theme and a two-route navigation graph, and hands each
 * screen its navigation as lambdas, so the screens never touch the NavController.
 */
package com.zalmevio.carmods.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalmevio.carmods.ui.modDetails.ModDetailsBody
import com.zalmevio.carmods.ui.modList.ModListBody
import com.zalmevio.carmods.ui.theme.AppTheme
import org.koin.androidx.compose.KoinAndroidContext

/** The list, and a details entry of its own for each mod opened from it. */
@Composable
fun MainScreen() {
    KoinAndroidContext {
        AppTheme {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "mods") {
                composable("mods") {
                    // navigate pushes a new entry, so back, or the details screen's
                    // backNavRequest, returns to the list as it was.
                    ModListBody(modDetailNavRequest = { modId -> navController.navigate("mods/$modId") })
                }
                // {modId} matches the text after mods/, e.g. mods/42 gives the argument "42",
                // which becomes 42UL for the details screen.
                composable("mods/{modId}") { entry ->
                    ModDetailsBody(
                        modId = entry.arguments!!.getString("modId")!!.toULong(),
                        backNavRequest = { navController.popBackStack() }
                    )
                }
            }
        }
    }
}
