/*
 * Renders one card in a mod list: an image loaded asynchronously from the mod's URL, then the mod
 * name, its rating and a download button. ModListItem assembles the smaller composables below and
 * routes two separate callbacks: the card's content column calls onClick, while the download
 * button receives downloadBtnClick. The preview shows only the title inside the app theme.
 */
package com.zalmevio.carmods.ui.modList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalmevio.carmods.R
import com.zalmevio.carmods.models.Mod
import com.zalmevio.carmods.ui.components.MinecraftDownloadButton
import com.zalmevio.carmods.ui.components.RatingBar
import com.zalmevio.carmods.ui.theme.AppTheme
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.utils.compose.SmallSpace

@Composable
fun ModListItem(
    modifier: Modifier,
    mod: Mod.ModListApiItem,
    onClick: () -> Unit,
    downloadBtnClick: () -> Unit
) {
    // Material Surface clips its content to the large theme shape, so the image corners follow the
    // card's rounded outline; the 4dp elevation draws the shadow.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        border = null,
        elevation = 4.dp,
    ) {
        // The click handler sits on the inner Column rather than the Surface, so the clickable
        // area covers the image and text block.
        Column(
            modifier = Modifier.clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The height comes from a dimension resource and the width fills the card; together
            // with ContentScale.Crop in ModImage, the image fills this box and any overflow is cut
            // off rather than letterboxed.
            ModImage(
                modifier = Modifier
                    .height(
                        dimensionResource(id = R.dimen.mod_list_image_height)
                    )
                    .fillMaxWidth(),
                imageUrl = mod.imageUrl,
            )
            Column(
                modifier = Modifier.padding(mediumPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ModNameTitle(name = mod.name)
                SmallSpace()
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RatingBar(rating = mod.rating)
                    // The weighted spacer takes the leftover row width, keeping the rating at the
                    // start and pushing the download button toward the end.
                    Spacer(modifier = Modifier.weight(1f))
                    DownloadModButton(onClick = downloadBtnClick)
                }
            }

        }

    }

}

@Composable
fun ModImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    // A null contentDescription marks the image as decorative for accessibility services.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun ModNameTitle(modifier: Modifier = Modifier, name: String) {
    // Color and size are fixed here instead of taken from the theme, so the title stays white at
    // 10sp whatever the surface color.
    Text(
        text = name,
        modifier = modifier,
        fontSize = 10.sp,
        color = Color.White,
        fontFamily = FontFamily(Font(R.font.minercraftory)),
    )
}

@Composable
fun DownloadModButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Wraps the shared button only to fix its font size at 13sp for list cards.
    MinecraftDownloadButton(
        modifier = modifier,
        fontSize = 13.sp,
        onClick = onClick,
    )
}

/**
 * Previews just the title text, not the whole card.
 */
@Preview
@Composable
fun ModListItemPreview() {
    AppTheme {
        ModNameTitle(name = "Mod name")
    }
}
