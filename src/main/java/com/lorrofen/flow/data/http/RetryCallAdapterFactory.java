/*
 * Retrofit call-adapter factory that wraps the raw Call of any service method carrying Retry or
 * Retry2 in a RetryCall. It then hands the wrapped call to the next adapter in the chain, so that
 * adapter still produces the method's declared return type.
 */
package com.lorrofen.flow.data.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Call适配器工厂类
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {

    @Override
    // 根据方法的返回值类型，在创建对应的Call对象的时候，回调此方法
    // 该工厂 只关注 add了@Retry / @Retry2注解的Service方法，其他的返回null，交给下一个CallAdapter处理
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Each value stays 0 when its annotation is absent, so @Retry(maxRetries = 2) alone yields
        // RetryCall(call, 2, 0).
        int count = 0, timeout = 0;
        boolean hasRetry = false, hasRetryCount = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                count = ((Retry) annotation).maxRetries();
                hasRetry = true;
            }
            if (annotation instanceof Retry2) {
                timeout = ((Retry2) annotation).count();
                hasRetryCount = true;
            }
        }

        if (!hasRetry && !hasRetryCount) {
            return null;
        }
        // nextCallAdapter searches only the factories after this one, so the lookup cannot return
        // this factory again.
        CallAdapter<Object, ?> delegate = (CallAdapter<Object, ?>) retrofit.nextCallAdapter(this, type, annotations);

        int finalCount = count;
        int finalTimeout = timeout;
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return delegate.adapt(new RetryCall<>(call, finalCount,finalTimeout));
            }
        };
    }
}
