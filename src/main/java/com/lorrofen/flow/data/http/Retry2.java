/*
 * Runtime-retained method annotation whose count, default 3, RetryCallAdapterFactory passes to
 * RetryCall as the timeout argument.
 */
package com.lorrofen.flow.data.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry2 {
    int count() default 3;
}
