// Stand-in for the Pyramid IoC annotation @Inject: marks a method that provides an injected value;
// force says whether a provider is required.
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
    boolean force() default true;
}
