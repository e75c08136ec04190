/*
 * Request that adds a single media-list string to what CommonRequest carries.
 */
package com.lorrofen.flow.data.model.upload.request

import com.lorrofen.flow.data.model.common.CommonRequest

class TokenRequest(val mediaList: String) : CommonRequest()
