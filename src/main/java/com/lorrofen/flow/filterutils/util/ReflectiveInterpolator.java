/*
 * An Interpolator whose curve is a method chosen by name. The constructor looks up a method with
 * one Float parameter among those declared on the runtime class, and getInterpolation calls it
 * reflectively on this instance with t. Access and invocation errors are printed, and 0 is
 * returned.
 */
package com.lorrofen.flow.filterutils.util;

import android.view.animation.Interpolator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInterpolator implements Interpolator {

    private Method interpolatorMethod;

    public ReflectiveInterpolator(String methodName) {
        Class<?> c = this.getClass();

        try {
            // getDeclaredMethod matches only the runtime class's own methods, and they must take a
            // boxed Float, not a primitive float.
            interpolatorMethod = c.getDeclaredMethod(methodName, new Class[] {
                    Float.class
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getInterpolation(float t) {
        try {
            return (Float) interpolatorMethod.invoke(this, t);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0.0F;
    }
}
