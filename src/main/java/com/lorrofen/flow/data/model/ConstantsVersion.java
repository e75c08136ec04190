/*
 * Holds the signature version that request models copy at construction.
 */
package com.lorrofen.flow.data.model;

public class ConstantsVersion {

    /** 本地维护的签名版本 */
    public static final int SIGNATURE_VERSION = 1;

}
