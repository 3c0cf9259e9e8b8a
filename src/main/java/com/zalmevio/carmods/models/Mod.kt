/*
 * One entry of a ModsApi.mods page, as Gson fills it.
 */
package com.zalmevio.carmods.models

/** An item of the mod list. */
sealed class Mod {
    data class ModListApiItem(
        val id: ULong,
        val name: String,
        val imageUrl: String,
        val rating: UByte
    ) : Mod()
}
