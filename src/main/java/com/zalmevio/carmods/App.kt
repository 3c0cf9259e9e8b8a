/*
 * Starts Koin when the process starts and declares its graph: one shared OkHttpClient, used by the
 * Retrofit ModsApi and directly by ModDetailsViewModel for downloads.
 */
package com.zalmevio.carmods

import android.app.Application
import com.zalmevio.carmods.data.modsApi
import com.zalmevio.carmods.ui.modDetails.ModDetailsViewModel
import com.zalmevio.carmods.ui.modList.ModListViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin { modules(appModule) }
    }
}

val appModule = module {
    single { OkHttpClient() }
    single { modsApi(get()) }
    viewModel { ModListViewModel(get()) }
    // The mod id is passed where the view model is requested; both get() calls resolve by type.
    viewModel { (modId: ULong) -> ModDetailsViewModel(modId, get(), get()) }
}
