/*
 * Starts other apps to rate or share this one, both pointing at the store listing that
 * BuildConfig.APPLICATION_ID names.
 */
package com.zalmevio.carmods.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalmevio.carmods.BuildConfig

private const val STORE_WEB_PAGE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID

/** The app's store page: the store app's market: link, or its web page where nothing handles market:. */
fun openPlayMarketAppPage(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)))
    } catch (e: ActivityNotFoundException) {
        // A second ActivityNotFoundException, where no app opens https links either, is not caught
        // here.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_PAGE)))
    }
}

fun shareAppIntent(context: Context) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, STORE_WEB_PAGE)
    // The chooser has no title and offers every app that accepts plain text.
    context.startActivity(Intent.createChooser(send, null))
}
