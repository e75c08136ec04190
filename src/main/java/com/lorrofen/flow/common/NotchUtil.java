/*
 * Finds the screen cutout height by probing vendor system classes through reflection.
 * getNotchHeight tries three probes in a fixed order and uses the first that reports a cutout. Two
 * probes take the status bar height as the cutout height; the third reads a width and height pair
 * from a vendor class. Each probe swallows reflection failures and reports no cutout, so devices
 * without those classes get 0.
 */
package com.lorrofen.flow.common;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtil {

    public static int getNotchHeight(Context mContext) {
        int notchHeight = 0;
        try {
            // The first probe that returns true decides the height; later probes are not
            // consulted.
            if(hasFtNotch(mContext)){     // vivo
                notchHeight = getStatusBarHeight(mContext);
            }
            else if (hasHuaweiNotch(mContext)) {
                int[] notchSize = getHuaweiNotchSize(mContext);
                // Index 1 of the pair is the height; the pair stays {0, 0} if the lookup fails.
                notchHeight = notchSize[1];
            } else if (hasXiaomiNotch(mContext)) {
                notchHeight = getStatusBarHeight(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notchHeight;
    }


    /**
     * 判断是否为vivo的刘海屏手机
     */
    public static boolean hasFtNotch(Context context) {
        // Loads a class by name from the app's class loader and finds the first declared method
        // whose name matches case-insensitively. It invokes that method statically with a fixed
        // int flag and returns the Boolean result. A missing class or any reflection error gives
        // false.
        boolean result = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method[] methods = FtFeature.getDeclaredMethods();
            if (null != methods) {
                for (int i = 0; i < methods.length; i++) {
                    Method item = methods[i];
                    if (null != item) {
                        if (item.getName().equalsIgnoreCase("isFeatureSupport")) {
                            int getResult = 0x00000020;
                            result = (Boolean) item.invoke(FtFeature, getResult);
                            return result;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and returns 0 when no such resource id exists.
        int result = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 判断华为是否为刘海屏
     */
    public static boolean hasHuaweiNotch(Context context) {
        // Calls a static no-argument method on a class loaded by name. Any failure, including an
        // absent class, yields false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (null != get) {
                return (Boolean) get.invoke(HwNotchSizeUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取华为刘海尺寸：width、height
     * <p>
     * int[0]值为刘海宽度 int[1]值为刘海高度
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // If loading or invoking fails, the initial {0, 0} is returned. The return inside finally
        // also discards any exception thrown in the try.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (Exception e) {

        } finally {
            return ret;
        }
    }


    /**
     * 判断小米是否为刘海屏
     */
    public static boolean hasXiaomiNotch(Context c) {
        int ret = 0;
        // The property is read only when the manufacturer check passes; other devices return false
        // without any reflection.
        if (isXiaomiDevice()) {
            try {
                ClassLoader cl = c.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                // Uses the hidden platform method SystemProperties.getInt(String, int) with
                // default 0, so an unset property reads as 0.
                Method get = SystemProperties.getMethod("getInt", typeArgs);
                //参数
                Object[] valueArgs = new Object[2];
                valueArgs[0] = new String("ro.miui.notch");
                valueArgs[1] = new Integer(0);
                //调用方法
                ret = (Integer) get.invoke(SystemProperties, valueArgs);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Only the exact value 1 counts as a cutout.
        return ret == 1;
    }

    /**
     * 判断是否为小米手机
     */
    public static boolean isXiaomiDevice() {
        // Uppercasing the manufacturer makes the comparison ignore case.
        return Build.MANUFACTURER.toUpperCase().equals("XIAOMI");
    }
}
