/*
 * Splash ad request that adds a read-only version, fixed at construction to the shared signature
 * version.
 */
package com.lorrofen.flow.data.model.ad;

import com.lorrofen.flow.data.model.ConstantsVersion;
import com.lorrofen.flow.data.model.common.CommonRequest;

public class SplashAdRequest extends CommonRequest {

    private int version;
    {
        version = ConstantsVersion.SIGNATURE_VERSION;
    }

    public int getVersion() {
        return version;
    }
}
