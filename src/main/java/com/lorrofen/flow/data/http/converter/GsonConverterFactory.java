/*
 * Retrofit converter factory that builds a Gson TypeAdapter for every body type and wraps it in
 * RequestBodyConverter or ResponseBodyConverter. It never returns null, so converter factories
 * added after it are not consulted for bodies.
 */
package com.lorrofen.flow.data.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器工厂
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * suppressLog reaches only the request converter, where it silences the non-CommonPostBody
     * log.
     */
    public static GsonConverterFactory create(Gson gson, boolean suppressLog) {
        return new GsonConverterFactory(gson, suppressLog);
    }

    private final Gson gson;
    private final boolean suppressLog;

    private GsonConverterFactory(Gson gson, boolean suppressLog) {
        // Rejecting null here fails at setup instead of at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.suppressLog = suppressLog;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter, suppressLog);
    }
}
