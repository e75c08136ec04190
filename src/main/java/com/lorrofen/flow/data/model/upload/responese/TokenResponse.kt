/*
 * Response whose nullable data field carries the STSInfo on top of CommonResponse.
 */
package com.lorrofen.flow.data.model.upload.responese

import com.lorrofen.flow.data.model.CommonResponse

class TokenResponse(var data: STSInfo?) : CommonResponse()
