/*
 * Loads one mod's details for its screen, then downloads the mod's file and hands it to Minecraft.
 * modDetailsFlow goes from Loading to Success or Fail, and retryLoadModData repeats that on
 * request. fileLoadingProgress steps through its codes while downloadMod runs on the IO
 * dispatcher. openDownloadedFile needs a finished download, because it reads the file that the
 * last successful download stored.
 */
package com.zalmevio.carmods.ui.modDetails

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalmevio.carmods.BuildConfig
import com.zalmevio.carmods.R
import com.zalmevio.carmods.data.ModsApi
import com.zalmevio.carmods.data.Resource
import com.zalmevio.carmods.models.ModData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import java.io.File
import java.io.IOException

/**
 * 101 lies outside both the -1 start value and the 0..100 progress range, so it is never taken for
 * either.
 */
private const val IDLE = 101
/**
 * The intent is aimed at this package, so only Minecraft can receive the file.
 */
private const val MINECRAFT_PACKAGE = "com.mojang.minecraftpe"

class ModDetailsViewModel(
    private val modId: ULong,
    private val api: ModsApi,
    private val client: OkHttpClient
) : ViewModel() {

    /**
     * Starts at Loading, so the screen has a state before the first reply.
     */
    val modDetailsFlow = MutableStateFlow<Resource<ModData>>(Resource.Loading)

    /** The state code that ModDetails documents: IDLE, below 0 starting, 0..99 percent, 100 saved. */
    var fileLoadingProgress by mutableIntStateOf(IDLE)
        private set

    /**
     * Set only after a whole file has been saved; read by openDownloadedFile.
     */
    private lateinit var downloadedFile: File

    init {
        // The request starts as soon as the view model is made, which is once per details entry.
        retryLoadModData()
    }

    fun retryLoadModData() {
        // Set before launching, so a retry shows Loading again instead of the old error.
        modDetailsFlow.value = Resource.Loading
        viewModelScope.launch {
            modDetailsFlow.value = try {
                // Only IOException (no connection, broken reply) and HttpException (non-2xx
                // status) become Fail; any other exception is not caught here.
                Resource.Success(api.modData(modId.toString(), BuildConfig.APPLICATION_ID_API))
            } catch (e: IOException) {
                Resource.Fail(e)
            } catch (e: HttpException) {
                Resource.Fail(e)
            }
        }
    }

    /** Saves the file at url in the app's storage under the mod's name, counting progress from Content-Length. */
    fun downloadMod(context: Context, url: String, name: String) {
        // -1 is set on the calling thread before the coroutine starts, so the starting state shows
        // at once.
        fileLoadingProgress = -1
        viewModelScope.launch(Dispatchers.IO) {
            // Any IOException in the block, including the one thrown for a non-2xx status, sets
            // the state back to IDLE, so a new download can start.
            fileLoadingProgress = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    // The mod's name is the file name in filesDir, so downloading the same mod
                    // again overwrites it; e.g. Castle Walls becomes filesDir/Castle Walls.
                    val file = File(context.filesDir, name)
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var saved = 0L
                            var read = input.read(buffer)
                            while (read >= 0) {
                                output.write(buffer, 0, read)
                                saved += read
                                // E.g. 4096 of 8192 bytes gives 50; the last chunk gives 100 but
                                // is held at 99 until the file is closed. An unknown length makes
                                // contentLength() -1, so the result is negative and coerced to 0.
                                fileLoadingProgress = (saved * 100 / body.contentLength()).toInt().coerceIn(0, 99)
                                read = input.read(buffer)
                            }
                        }
                    }
                    downloadedFile = file
                    // 100 comes only after both streams are closed and downloadedFile is set, so
                    // openDownloadedFile never gets a half-written file.
                    100
                }
            } catch (e: IOException) {
                IDLE
            }
        }
    }

    /** Opens the saved file in Minecraft, or says that Minecraft is not installed. */
    fun openDownloadedFile(context: Context) {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // shares the folder that holds the file.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", downloadedFile)
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(MINECRAFT_PACKAGE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.minecraft_is_not_installed, Toast.LENGTH_SHORT).show()
        }
    }
}
