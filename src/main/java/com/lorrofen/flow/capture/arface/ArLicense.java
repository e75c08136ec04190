/*
 * Holds the license bytes that ArResourceInitializer passes to ArFaceSdk.setArLicense.
 */
package com.lorrofen.flow.capture.arface;

public class ArLicense {
    public static final byte[] key = {};
}
