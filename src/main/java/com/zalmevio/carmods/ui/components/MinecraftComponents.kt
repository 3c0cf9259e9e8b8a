/*
 * Shared pieces drawn from the app's own art: a five-star rating row, the Download button and the
 * title image. The button holds no state: its caller passes loading and onClick, so a download in
 * progress is shown by setting loading, and clicks return when it is cleared.
 */
package com.zalmevio.carmods.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zalmevio.carmods.R
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding

/** One star a point, out of five; the stars above the rating are dimmed. */
@Composable
fun RatingBar(rating: UByte) {
    Row {
        // star runs 0..4, so a rating of 3 lights stars 0, 1 and 2 and dims 3 and 4; a rating of 5
        // or more lights all five, and 0 lights none.
        repeat(5) { star ->
            Image(
                painterResource(R.drawable.ic_rating_star),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                alpha = if (star < rating.toInt()) 1f else 0.25f
            )
        }
    }
}

/** The word Download on the button's art; while loading, a spinner takes its place and clicks are off. */
@Composable
fun MinecraftDownloadButton(
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    onClick: () -> Unit,
    loading: Boolean = false
) {
    // Order matters: the art is painted and the click area set on the whole box before padding, so
    // the padding insets only the text or spinner, never the art.
    Box(
        modifier = modifier
            .paint(painterResource(R.drawable.download_btn), contentScale = ContentScale.FillBounds)
            .clickable(enabled = !loading, onClick = onClick)
            .padding(mediumPadding, smallPadding),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
        } else {
            Text(
                text = "Download",
                color = Color.White,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(R.font.minercraftory))
            )
        }
    }
}

@Composable
fun ToolbarBrand(modifier: Modifier = Modifier) {
    // Decorative: with no contentDescription it is skipped by accessibility, and only its height
    // is fixed, at 32dp.
    Image(
        painterResource(R.drawable.minecraft_title),
        contentDescription = null,
        modifier = modifier.height(32.dp)
    )
}
