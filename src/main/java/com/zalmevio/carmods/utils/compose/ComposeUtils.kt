/*
 * Small Compose helpers: square spacers sized from the theme's paddings, and a test for a failed
 * paging load.
 */
package com.zalmevio.carmods.utils.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zalmevio.carmods.ui.theme.mediumPadding
import com.zalmevio.carmods.ui.theme.smallPadding

@Composable
fun SmallSpace() = Spacer(Modifier.size(smallPadding))

@Composable
fun MediumSpace() = Spacer(Modifier.size(mediumPadding))

/**
 * True when any of the three directions failed, e.g. a failed append after a successful refresh.
 */
fun CombinedLoadStates.isError(): Boolean =
    refresh is LoadState.Error || append is LoadState.Error || prepend is LoadState.Error
