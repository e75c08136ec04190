/*
 * Wraps Java reflection to test for classes, construct objects, fetch static singletons and call
 * one-argument methods by name. Every helper catches Exception, prints the stack trace to
 * System.out and returns false or null, so callers must check the result instead of catching.
 * Errors such as linkage failures are not caught and still propagate.
 */
package com.baidu.ugc.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static final String TAG = "ReflectionUtils";

    /**
     * 类是否存在
     */
    public static boolean isClassExist(String className, ClassLoader classLoader) {
        boolean result = false;

        try {
            // Passing false skips static initialization, so checking for a class does not run its
            // static blocks.
            Class<?> forName = Class.forName(className, false, classLoader);
            result = forName != null;
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }

        return result;
    }

    /**
     * 调取无参构造方法
     */
    public static Object getNewInstance(String className) {
        Object o = null;
        try {
            Class<?> clazz = Class.forName(className);
            // Needs a no-argument constructor accessible from this class; otherwise the exception
            // is caught and null is returned.
            o = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return o;
    }

    public static Object getNewInstance(String className, Class<?>[] classes, Object[] args) {
        try {
            // If getConstructor fails it returns null, and setAccessible on that null throws
            // inside the next call, which also returns null.
            Constructor<?> constructor = getConstructor(className, classes);
            return getNewInstance(constructor, args);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * 调取 constructor构造方法
     *
     * @param constructor 构造方法
     * @param args        值
     * @see Constructor
     */
    public static Object getNewInstance(Constructor<?> constructor, Object... args) {
        try {
            // Lifting access checks lets private constructors be used.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * 获取单例对象反射
     */
    public static Object getSingleInstance(String clazzName, String methodName) {
        Object object = null;
        try {
            Class<?> clazz = Class.forName(clazzName);
            // getDeclaredMethod finds only methods declared on that class, and invoke(null)
            // requires a static method. setAccessible is not called here, so a method that this
            // class cannot access yields null.
            Method method = clazz.getDeclaredMethod(methodName);
            object = method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return object;
    }

    /**
     * 获取构造方法
     *
     * @param clazzName 类名
     * @param classes   参数类型
     */
    public static Constructor<?> getConstructor(String clazzName, Class<?>... classes) {
        Constructor<?> constructor = null;

        try {
            Class<?> clazz = Class.forName(clazzName);
            constructor = clazz.getDeclaredConstructor(classes);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return constructor;
    }

    public static Object invokeMethod(Object object, String className, String methodName, Object arg, String inputTypeClass) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            // Class.forName cannot resolve primitive names such as "int", so methods taking
            // primitive parameters need the Class overload below.
            Class<?> inputType = Class.forName(inputTypeClass);
            Method method = clazz.getDeclaredMethod(methodName, inputType);

            // The object argument may be null only when the target method is static.
            result = method.invoke(object, arg);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return result;
    }

    public static Object invokeMethod(Object object, String className, String methodName, Object arg, Class<?> inputTypeClass) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, inputTypeClass);

            result = method.invoke(object, arg);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return result;
    }

}
