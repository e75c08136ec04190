/*
 * Serializes a Retrofit request body to UTF-8 JSON with a Gson TypeAdapter, writing into an Okio
 * buffer and wrapping the bytes as an application/json RequestBody. For a CommonPostBody it first
 * stores a signature on the client part, so the signature is written with the body.
 */
package com.lorrofen.flow.data.http.converter;

import android.util.Log;

import com.lorrofen.flow.common.SignatureHelper;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class RequestBodyConverter<T> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final boolean suppressLog;

    RequestBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean suppressLog) {
        this.gson = gson;
        this.adapter = adapter;
        this.suppressLog = suppressLog;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF8));

        // The sig is set from the request part before adapter.write so it is serialized with the
        // body; setting it after the write would leave it out of the JSON.
        if (value instanceof CommonPostBody) {
            CommonPostBody body = (CommonPostBody) value;
            // 设置签名信息
            body.getClient().setSig(SignatureHelper
                    .toSortedJsonString(body.getRequest()));
            adapter.write(jsonWriter, (T) body);
        } else {
            if (!suppressLog) {
                Log.i("TAG", "所有的 post 请求 body 必须是 CommonPostBody ！！");
            }
            adapter.write(jsonWriter, value);
        }

        // Closing flushes the OutputStreamWriter into the buffer; reading before it could miss
        // buffered characters.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

}
