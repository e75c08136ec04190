/*
 * Wraps nullable ShutDownData with a code and an errmsg, extending CommonResponse.
 */
package com.lorrofen.flow.data.model.shutdown

import com.lorrofen.flow.data.model.CommonResponse

data class ShutDownDataResponse(
    val data: ShutDownData?,
    val code: Int?,
    val errmsg: String?
) : CommonResponse()
