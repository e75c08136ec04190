/*
 * Method annotation kept at runtime so reflection can read its maxRetries count, which defaults to
 * 3.
 */
package com.lorrofen.flow.data.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry {
    int maxRetries() default 3;
}
