/*
 * Defines two toolbar icon buttons that each hand the current Android context to a utility on
 * click: one opens the app's store page, the other shares the app.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalmevio.carmods.utils.openPlayMarketAppPage
import com.zalmevio.carmods.utils.shareAppIntent

@Composable
fun OpenPlayMarketAppPageButton(modifier: Modifier = Modifier) {
    // The context is read during composition because the onClick lambda runs outside composition
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    IconButton(
        onClick = {
            openPlayMarketAppPage(context)
        },
        content = ComposableSingletonsToolbarActions.ratingIcon,
        modifier = modifier
    )
}

@Composable
fun ShareAppIntentButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    IconButton(onClick = { shareAppIntent(context) }, content = ComposableSingletonsToolbarActions.shareIcon, modifier = modifier)
}
