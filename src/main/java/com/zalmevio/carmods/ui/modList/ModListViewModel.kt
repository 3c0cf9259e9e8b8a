/*
 * Supplies the mod list as paged data. The Pager builds a new ModsPagingSource on each refresh,
 * which asks the server for one page after another. cachedIn keeps the loaded pages for the view
 * model's lifetime, so the list survives recomposition.
 */
package com.zalmevio.carmods.ui.modList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.zalmevio.carmods.BuildConfig
import com.zalmevio.carmods.data.ModsApi
import com.zalmevio.carmods.models.Mod
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import java.io.IOException

class ModListViewModel(api: ModsApi) : ViewModel() {
    /**
     * load never passes params.loadSize on, so each page holds however many mods the server sends.
     */
    val mods: Flow<PagingData<Mod>> = Pager(PagingConfig(pageSize = 4)) { ModsPagingSource(api) }
        .flow
        .cachedIn(viewModelScope)
}

/** Pages through the server's list from page 1, until a page comes back empty. */
class ModsPagingSource(private val api: ModsApi) : PagingSource<Int, Mod>() {

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, Mod>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Mod> {
        val page = params.key ?: 1
        return try {
            val mods = api.mods(BuildConfig.APPLICATION_ID_API, page)
            // prevKey null means pages are only appended; e.g. a full page 2 gives nextKey 3, and
            // an empty page 3 ends the list.
            LoadResult.Page(mods, prevKey = null, nextKey = if (mods.isEmpty()) null else page + 1)
        } catch (e: IOException) {
            // Failures become LoadResult.Error, so the list can show them and offer a retry.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
