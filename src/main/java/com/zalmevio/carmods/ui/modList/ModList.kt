/*
 * Shows a paged list of mods under a toolbar, with pull-to-refresh, a banner ad and an error
 * snackbar. ModListBody collects the view model's mods as lazy paging items, passes them to
 * ModList, and ties the swipe-refresh indicator to the paging load state. A tap on an item and a
 * tap on its download button both call the same navigation callback with the mod's id.
 */
package com.zalmevio.carmods.ui.modList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalmevio.carmods.models.Mod
import com.zalmevio.carmods.ui.CASComposeUtils
import com.zalmevio.carmods.ui.components.OpenPlayMarketAppPageButton
import com.zalmevio.carmods.ui.components.ShareAppIntentButton
import com.zalmevio.carmods.ui.components.ToolbarBrand
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding
import com.zalmevio.carmods.utils.compose.isError
import org.koin.androidx.compose.getViewModel

@Composable
fun ModListBody(
    viewModel: ModListViewModel = getViewModel(),
    modDetailNavRequest: (modId: ULong) -> Unit
) {
    // The paging items recompose on each new page or load-state change, so the load-state checks
    // below run again each time.
    val items = viewModel.mods.collectAsLazyPagingItems()
    // Starts as refreshing so the indicator shows until the refresh state first arrives as
    // NotLoading.
    val state = rememberSwipeRefreshState(true)

    Column {
        Toolbar()
        SwipeRefresh(
            state,
            onRefresh = { items.refresh() }
        ) {
            Box {
                // Clicks on the list and on the download button both end in modDetailNavRequest.
                ModList(
                    modifier = Modifier.fillMaxSize(),
                    mods = items,
                    onItemClick = modDetailNavRequest,
                    downloadBtnClick = remember(modDetailNavRequest) {
                        { modId -> modDetailNavRequest(modId) }
                    },
                    isLoading = items.loadState.append is LoadState.Loading
                )
                // Placed after the list in the Box, so the banner draws over the list at the
                // bottom centre.
                CASComposeUtils.BannerAdView(Modifier.align(Alignment.BottomCenter).padding(smallPadding))
                // Stops the indicator so that a failed refresh does not leave it spinning; Retry
                // asks paging to repeat the failed load.
                if (items.loadState.isError()) {
                    state.isRefreshing = false
                    // Also aligned bottom centre and drawn after the banner, so it covers the
                    // banner while shown.
                    Snackbar(
                        modifier = Modifier
                            .padding(mediumPadding, 0.dp)
                            .align(Alignment.BottomCenter),
                        action = {
                            TextButton(onClick = { items.retry() }) {
                                Text(text = "Retry")
                            }
                        },
                        content = { Text(text = "Failed to load mods") },
                    )
                }
                // LoadState.Error does nothing here: the error block above handles it.
                when (items.loadState.refresh) {
                    is LoadState.NotLoading -> state.isRefreshing = false
                    is LoadState.Loading -> state.isRefreshing = true
                    is LoadState.Error -> {}
                }
            }
        }
    }
}

@Composable
fun Toolbar(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OpenPlayMarketAppPageButton(
            modifier = Modifier.padding(mediumPadding, 0.dp)
        )
        // weight(1f) gives the brand all the width left between the two buttons.
        ToolbarBrand(modifier = Modifier.weight(1f))
        ShareAppIntentButton(
            modifier = Modifier.padding(mediumPadding, 0.dp)
        )
    }
}

@Composable
fun ModList(
    modifier: Modifier = Modifier,
    mods: LazyPagingItems<Mod>,
    onItemClick: (modId: ULong) -> Unit,
    downloadBtnClick: (modId: ULong) -> Unit,
    isLoading: Boolean
) {
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // mods[index] can be null for an entry that has not loaded yet; only ModListApiItem
        // entries are drawn, so any other entry leaves an empty slot.
        items(count = mods.itemCount) { index ->
            val mod = mods[index]
            if (mod is Mod.ModListApiItem) ModListItem(
                Modifier.padding(mediumPadding),
                mod,
                onClick = { onItemClick(mod.id) },
                downloadBtnClick = { downloadBtnClick(mod.id) }
            )
        }
        // An extra last row holds the spinner while the next page loads.
        if (isLoading) item {
            CircularProgressIndicator()
        }
    }
}

@Preview
@Composable
private fun ToolbarPreview() {
    Toolbar()
}
