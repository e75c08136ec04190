/*
 * An OSSClient that also carries its creation time and token expiration. Lombok's @Data generates
 * the accessors that OssClientCache and OssManager use.
 */
package com.lorrofen.flow.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import lombok.Data;

@Data
class TimedOssClient extends OSSClient {
    private long createTime;
    private long expiration;

    TimedOssClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        super(context, endpoint, credentialProvider, conf);
    }

    /**
     * Prints only the two timing fields.
     */
    @Override
    public String toString() {
        return "FlowOSSClient(createTime=" + getCreateTime() + ", expiration=" + getExpiration() + ")";
    }
}
