package com.lorrofen.flow.ioc

import com.lorrofen.flow.data.model.upload.responese.TokenResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.functions.Action2

/**
 * Adapts a Retrofit token callback to a two-argument action taking body and error message. A
 * failure passes null and the message. A response passes the body and null.
 */
class TokenCallback(private val callback: Action2<Any, String>) : Callback<TokenResponse> {
    override fun onFailure(call: Call<TokenResponse>?, throwable: Throwable?) {
        callback.call(null,throwable?.message)
    }

    override fun onResponse(call: Call<TokenResponse>?, response: Response<TokenResponse>?) {
        // Retrofit's body() is null for non-2xx responses, so those arrive as null and null.
        callback.call(response?.body(),null)
    }
}
