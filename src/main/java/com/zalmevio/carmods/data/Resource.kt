/*
 * A load's three states, as ModDetailsViewModel publishes them.
 */
package com.zalmevio.carmods.data

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<T>(val value: T) : Resource<T>()
    data class Fail(val error: Throwable) : Resource<Nothing>()
}
