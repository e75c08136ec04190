package com.lorrofen.flow.common;

/**
 * Questions about the device's screen: {@link ViewUtils} under this name.
 */
public class DeviceUtils extends ViewUtils {
}
