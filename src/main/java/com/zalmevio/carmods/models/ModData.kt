/*
 * One mod's details from ModsApi.modData; version and description may be absent.
 */
package com.zalmevio.carmods.models

data class ModData(
    val name: String,
    val imageUrl: String,
    val rating: UByte,
    val downloadUrl: String,
    val version: String?,
    val description: String?,
    val screenshots: List<String>
)
