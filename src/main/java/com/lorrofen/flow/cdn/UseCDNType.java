/*
 * Identifies the CDN provider in use; each constant carries an int code that get looks up.
 */
package com.lorrofen.flow.cdn;

public enum UseCDNType
{
    ALI_CDN(0), QN_CDN(1);

    private int value;

    public int getValue() {
        return this.value;
    }

    private UseCDNType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); for example, get(1) returns QN_CDN.
     */
    public static UseCDNType get(int value) {
        for (UseCDNType useCDNType : values()) {
            if (useCDNType.getValue() == value) {
                return useCDNType;
            }
        }

        // Unknown values fall back to the default CDN
        return ALI_CDN;
    }
}
