/*
 * Declares the catalogue's two HTTP calls and builds their Retrofit client, with Gson turning the
 * JSON replies into Mod.ModListApiItem lists and ModData. Both are suspend functions, so callers
 * run them in coroutines and catch IOException and HttpException themselves. Koin's single is
 * built lazily on first use, so the base URL is read once, at that moment.
 */
package com.zalmevio.carmods.data

import com.zalmevio.carmods.BuildConfig
import com.zalmevio.carmods.models.Mod
import com.zalmevio.carmods.models.ModData
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The catalogue server; each request names this app by its server id, BuildConfig.APPLICATION_ID_API. */
interface ModsApi {

    /** One page of the app's mods, counted from 1; a page past the end is empty. */
    @GET("mods")
    suspend fun mods(@Query("app") app: Int, @Query("page") page: Int): List<Mod.ModListApiItem>

    /**
     * One mod's details; the id travels as text in the path, e.g. id 42 requests mods/42.
     */
    @GET("mods/{id}")
    suspend fun modData(@Path("id") id: String, @Query("app") app: Int): ModData
}

/** The server's address is the system property carmods.baseUrl where it is set, else BuildConfig.BASE_URL. */
fun modsApi(client: OkHttpClient): ModsApi = Retrofit.Builder()
    .baseUrl(System.getProperty("carmods.baseUrl") ?: BuildConfig.BASE_URL)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ModsApi::class.java)
