/*
 * Holds a nullable image string and a nullable shutdown flag.
 */
package com.lorrofen.flow.data.model.shutdown

data class ShutDownData(
    val image: String?,
    val shutdown: Boolean?
)
