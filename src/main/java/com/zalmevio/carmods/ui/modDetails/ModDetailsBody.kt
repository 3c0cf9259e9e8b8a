/*
 * Renders the mod details screen. ModDetailsBody collects the view model's mod-data flow and shows
 * one of three things under the toolbar: an error snackbar with retry, a spinner, or the
 * ModDetails content. ModDetails builds a lazy list with a title card, a native ad, download or
 * open controls, optional version and description text, and then one row per screenshot. The
 * download state comes from a single integer: a negative value shows the download button in its
 * loading state, 0..99 shows a percentage and a bar, and 100 swaps the download button for Open.
 * The download and open actions are passed up as lambdas, so the view model receives the Android
 * context and does the work.
 */
package com.zalmevio.carmods.ui.modDetails

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.zalmevio.carmods.R
import com.zalmevio.carmods.data.Resource
import com.zalmevio.carmods.models.ModData
import com.zalmevio.carmods.ui.CASComposeUtils
import com.zalmevio.carmods.ui.components.MinecraftDownloadButton
import com.zalmevio.carmods.ui.components.RatingBar
import com.zalmevio.carmods.ui.theme.AppTheme
import com.zalmevio.carmods.ui.theme.funGreen
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding
import com.zalmevio.carmods.utils.compose.MediumSpace
import com.zalmevio.carmods.utils.compose.SmallSpace

import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model is resolved through Koin with modId as its parameter, so callers
 * usually pass only the id and the back callback.
 */
@Composable
fun ModDetailsBody(
    modId: ULong,
    model: ModDetailsViewModel = getViewModel { parametersOf(modId) },
    backNavRequest: () -> Unit
) {
    // The flow starts as Loading, so the first frame shows the spinner before the flow emits
    // anything.
    val modDetailsState = model.modDetailsFlow.collectAsState(initial = Resource.Loading)
    // The context is read here during composition because the click lambdas below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(backBtnClick = backNavRequest)
        when (val data = modDetailsState.value) {
            is Resource.Fail -> {
                // The weighted spacer takes the free height, which pushes the snackbar to the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the Retry text calls retryLoadModData. When the error has no message, a
                // fixed fallback text is shown instead.
                Snackbar(
                    modifier = Modifier.padding(mediumPadding),
                    action = {
                        Text(
                            text = "Retry",
                            modifier = Modifier
                                .clickable { model.retryLoadModData() }
                                .padding(smallPadding),
                            color = Color.Blue
                        )
                    },
                    content = {
                        Text(data.error.message ?: "Error is happened.")
                    }
                )
            }
            Resource.Loading -> {
                // The spinner sits directly under the toolbar because no spacer is placed before
                // it.
                CircularProgressIndicator(
                    modifier = Modifier.padding(mediumPadding),
                    color = Color.White
                )
            }
            is Resource.Success -> {
                // The weight gives the details list all the height left under the toolbar, so the
                // lazy list can scroll inside it.
                ModDetails(
                    modifier = Modifier.weight(1f),
                    modData = data.value,
                    fileDownloadProgress = model.fileLoadingProgress,
                    downloadBtnClick = { url, name ->
                        model.downloadMod(context = context, url, name)
                    },
                    onOpenClick = {
                        model.openDownloadedFile(context = context)
                    }
                )
            }
        }

    }
}

@Composable
fun ModDetails(
    modifier: Modifier = Modifier,
    modData: ModData,
    fileDownloadProgress: Int,
    downloadBtnClick: (String, String) -> Unit,
    onOpenClick: () -> Unit
) {
    // The raw progress is animated toward each new value over 100 ms. For example, a jump from 40
    // to 60 passes through the values in between. Only the text and the bar use this animated
    // value, while the branches below still test the raw integer.
    val progress: Float by animateFloatAsState(
        targetValue = fileDownloadProgress.toFloat(),
        animationSpec = tween(durationMillis = 100)
    )

    Column(
        modifier = modifier
    ) {
        // The whole header is one lazy item, and the screenshots are added after it as separate
        // items.
        LazyColumn() {
            item {
                ModTitleCard(
                    imageUrl = modData.imageUrl,
                    modName = modData.name,
                    modRating = modData.rating
                )
                MediumSpace()
                // The native ad sits between the title card and the padded controls column.
                CASComposeUtils.AppNativeAdView()
                Column(
                    modifier = Modifier.padding(horizontal = mediumPadding)
                ) {
                    MediumSpace()

                    // Download button
                    if (fileDownloadProgress != 100) {
                        // The button is shown for every progress value except 100. It shows its
                        // loading state only while the progress is negative, so a value of 0 or
                        // more shows it in its normal state.
                        MinecraftDownloadButton(
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 20.sp,
                            onClick = {
                                downloadBtnClick(modData.downloadUrl, modData.name)
                            },
                            loading = fileDownloadProgress < 0
                        )
                    }

                    if (fileDownloadProgress == 100) {
                        // Open replaces the download button only when the progress is exactly 100,
                        // and it calls onOpenClick with no arguments.
                        OutlinedButton(
                            onClick = { onOpenClick() },
                            modifier = Modifier.fillMaxWidth(),
                            border = BorderStroke(2.dp, Color.Black),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = funGreen,
                                contentColor = Color.White
                            ),
                            content = {
                                Text(text = "Open")
                            }
                        )
                    } else if (fileDownloadProgress in 0..99) {
                        // This branch runs only for raw values 0..99. The bar maps the animated
                        // percent to 0..1, so an animated 30 shows "30%" and a bar at 0.30 even if
                        // the raw value is already 45.
                        SmallSpace()
                        Text("${progress.toInt()}%")
                        SmallSpace()
                        LinearProgressIndicator(
                            progress = progress / 100,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White
                        )
                    }

                    MediumSpace()

                    // The version text and its trailing space are both skipped when the version is
                    // null. The description below follows the same rule.
                    if (modData.version != null) {
                        ModVersions(versionsData = modData.version)
                        MediumSpace()
                    }
                    if (modData.description != null) {
                        ModDescription(descriptionData = modData.description)
                        MediumSpace()
                    }

                }
            }
            // Each screenshot URL becomes its own lazy item, so screenshot images are composed
            // only as they scroll into view.
            modScreenshotsList(urls = modData.screenshots)
        }
    }
}

@Composable
fun Toolbar(modifier: Modifier = Modifier, backBtnClick: () -> Unit) {
    // The title is the app name from resources. The back arrow calls the given callback and has no
    // content description. The actions slot is empty.
    TopAppBar(title = {
            Text(text = stringResource(id = R.string.app_name))
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = backBtnClick, content = {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            })
        },
        actions = {}
    )
}

@Composable
fun ModVersions(modifier: Modifier = Modifier, versionsData: String) {
    // The version string is shown as is, in bold 15 sp text aligned to the start.
    Text(
        text = versionsData,
        modifier = modifier,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )
}

@Composable
fun ModDescription(modifier: Modifier = Modifier, descriptionData: String) {
    // The description uses a 20 sp line height on 15 sp text, which gives multi-line text extra
    // spacing.
    Text(
        text = descriptionData,
        modifier = modifier,
        fontSize = 15.sp,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp
    )
}

@Composable
fun ModTitleCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    modName: String,
    modRating: UByte
) {
    // The card copies the theme's large shape with the top corners set to zero, so only the bottom
    // corners are rounded.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.large.copy(
            topStart = ZeroCornerSize,
            topEnd = ZeroCornerSize
        )
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The image height comes from a dimension resource, and the image is cropped to fill
            // that height.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(height = dimensionResource(id = R.dimen.mod_details_image_height)),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .padding(mediumPadding),
                horizontalAlignment = Alignment.Start
            ) {
                // The mod name is drawn in white with a custom font from resources, at 10 sp.
                Text(
                    text = modName,
                    modifier = modifier,
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.minercraftory))
                )

                SmallSpace()
                // The rating is passed to RatingBar unchanged, as a UByte.
                RatingBar(rating = modRating)

            }
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
fun ToolbarPreview() {
    AppTheme {
        Toolbar(backBtnClick = {})
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun ModDetailsPreview() {
    // This preview goes through ModDetailsBody's default view model resolution with id 1 and an
    // empty back callback.
    ModDetailsBody(modId = 1UL, backNavRequest = { })
}

fun LazyListScope.modScreenshotsList(urls: List<String>) {
    // One item is added per URL, so an empty list adds no rows after the header item.
    items(items = urls) {
        AsyncImage(model = it,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = mediumPadding, vertical = smallPadding),
            contentScale = ContentScale.Crop
        )
    }

}
