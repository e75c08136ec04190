/*
 * Global verbose switch, on by default and writable at run time.
 */
package com.valrorel.baseutil;

/**
 * 内部唯一的一个&quot;工程属性对象&quot;。
 */
public class Pragma {
    public static boolean ENABLE_VERBOSE = true;
}
