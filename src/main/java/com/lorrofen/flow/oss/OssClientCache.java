/*
 * Keeps one OSS client per OssFileServerType in static fields and hands out a new one when the
 * cached client is missing or older than 25 minutes. getClient picks the getter for the type. Each
 * getter either returns its cached client or calls createClient. createClient fetches a federation
 * token from the token URL, builds a TimedOssClient on the type's endpoint, records its creation
 * time and token expiration, and stores it back into the matching field.
 */
package com.lorrofen.flow.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.type.OssFileServerType;

class OssClientCache {

    /**
     * Each field below caches the client of one file server type. It stays null until first
     * requested and is then overwritten by createClient whenever its getter finds it missing or
     * stale.
     */
    private static TimedOssClient videoClient;//视频

    private static TimedOssClient avatarClient;//头像
    private static TimedOssClient avatarImg1080Client;//用户头像1080

    private static TimedOssClient musicClient;//音乐
    private static TimedOssClient musicCoverClient;//音乐封面

    private static TimedOssClient feedImg256Client;//feed图片
    private static TimedOssClient feedImg512Client;//feed图片
    private static TimedOssClient feedImg1080Client;//feed图片

    private static TimedOssClient feedMusicClient;//feed音乐

    private static TimedOssClient yunyingImg256Client;//运营日常图片

    private static TimedOssClient flowCmsImgClient;//后台上传图片

    private static TimedOssClient effectZipClient;//特效下载包

    private static TimedOssClient brandCoverClient;//品牌封面图

    private static TimedOssClient crashLogClient;//crash的log

    private static TimedOssClient videoOnDemandClient;//点播视频

    private static TimedOssClient videoCoverClient;//视频封面图

    private static TimedOssClient imMediaClient;//IM媒体资源


    /**
     * Maps the type to its getter by identity comparison. A null type, or one with no branch,
     * returns null, which OssManager treats as having no client and answers with a direct URL. A
     * ClientException from token fetching propagates to the caller.
     */
    static TimedOssClient getClient(OssFileServerType ossFileServerType) throws ClientException {
        if (ossFileServerType == OssFileServerType.AVATAR) {
            return getAvatarClient();
        } else if (ossFileServerType == OssFileServerType.AVATAR_IMG_1080) {
            return getAvatarImg1080Client();
        } else if (ossFileServerType == OssFileServerType.MUSIC) {
            return getMusicClient();
        } else if (ossFileServerType == OssFileServerType.VIDEO) {
            return getVideoClient();
        } else if (ossFileServerType == OssFileServerType.FEED_IMG_256) {
            return getFeedImg256Client();
        } else if (ossFileServerType == OssFileServerType.FEED_IMG_512) {
            return getFeedImg512Client();
        }else if (ossFileServerType == OssFileServerType.FEED_IMG_1080) {
            return getFeedImg1080Client();
        }else if (ossFileServerType == OssFileServerType.FEED_MUSIC) {
            return getFeedMusicClient();
        }else if (ossFileServerType == OssFileServerType.MUSIC_COVER) {
            return getMusicCoverClient();
        }else if (ossFileServerType == OssFileServerType.YUNYING_IMG_256) {
            return getYunyingImg256Client();
        }else if (ossFileServerType == OssFileServerType.FLOW_CMS_IMG) {
            return getFlowCmsImgClient();
        }else if (ossFileServerType == OssFileServerType.EFFECT_ZIP_RESOURCE) {
            return getEffectZipClient();
        }else if(ossFileServerType == OssFileServerType.BRAND_COVER){
            return getBrandCoverClient();
        }else if(ossFileServerType == OssFileServerType.CRASH_LOG){
            return getCrashLogClient();
        }else if(ossFileServerType == OssFileServerType.VIDEO_ON_DEMAND){
            return getVideoOnDemandClient();
        }else if(ossFileServerType == OssFileServerType.VIDEO_COVER){
            return getVideoCoverClient();
        }else if(ossFileServerType == OssFileServerType.IM_MEDIA){
            return getImMediaClient();
        }

        return null;
    }

    /**
     * Follows the same pattern as every getter here: the first call builds the client, and later
     * calls reuse it until 25 minutes have passed since it was built.
     */
    private static TimedOssClient getImMediaClient() throws ClientException {
        if (imMediaClient == null) {
            return createClient(true, OssFileServerType.IM_MEDIA);
        }

        // The limit is 30 minutes scaled by 5/6: 1,800,000 ms * 5 / 6 = 1,500,000 ms. A client
        // built at minute 0 is returned at minute 24 and replaced at minute 26. Age is measured
        // from createTime, not from the expiration stored on the client.
        if ((System.currentTimeMillis() - imMediaClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.IM_MEDIA);
        }
        return imMediaClient;
    }

    /**
     * VIDEO_COVER client. A rebuild also replaces videoCoverClient, so later calls see the new
     * instance.
     */
    private static TimedOssClient getVideoCoverClient() throws ClientException {
        if (videoCoverClient == null) {
            return createClient(true, OssFileServerType.VIDEO_COVER);
        }

        if ((System.currentTimeMillis() - videoCoverClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.VIDEO_COVER);
        }
        return videoCoverClient;
    }

    /**
     * VIDEO_ON_DEMAND client. The stale check runs only once a client exists, so the first call
     * never compares against an unset createTime.
     */
    private static TimedOssClient getVideoOnDemandClient() throws ClientException {
        if (videoOnDemandClient == null) {
            return createClient(true, OssFileServerType.VIDEO_ON_DEMAND);
        }

        if ((System.currentTimeMillis() - videoOnDemandClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.VIDEO_ON_DEMAND);
        }
        return videoOnDemandClient;
    }

    /**
     * CRASH_LOG client. Because createClient fetches a token, a miss or a stale client here costs
     * a request to the token URL before anything is returned.
     */
    private static TimedOssClient getCrashLogClient() throws ClientException {
        if (crashLogClient == null) {
            return createClient(true, OssFileServerType.CRASH_LOG);
        }

        if ((System.currentTimeMillis() - crashLogClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.CRASH_LOG);
        }
        return crashLogClient;
    }

    /**
     * BRAND_COVER client. A ClientException from the token fetch leaves brandCoverClient as it was
     * and reaches getClient's caller.
     */
    private static TimedOssClient getBrandCoverClient() throws ClientException {
        if (brandCoverClient == null) {
            return createClient(true, OssFileServerType.BRAND_COVER);
        }

        if ((System.currentTimeMillis() - brandCoverClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.BRAND_COVER);
        }
        return brandCoverClient;
    }


    /**
     * The type name differs from the field here: EFFECT_ZIP_RESOURCE maps to effectZipClient, both
     * in this getter and in createClient.
     */
    private static TimedOssClient getEffectZipClient() throws ClientException {
        if (effectZipClient == null) {
            return createClient(true, OssFileServerType.EFFECT_ZIP_RESOURCE);
        }

        if ((System.currentTimeMillis() - effectZipClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.EFFECT_ZIP_RESOURCE);
        }
        return effectZipClient;
    }

    /**
     * FLOW_CMS_IMG client. It is rebuilt against whatever token URL is current at rebuild time, so
     * a file server changed in the settings takes effect at the next rebuild.
     */
    private static TimedOssClient getFlowCmsImgClient() throws ClientException {
        if (flowCmsImgClient == null) {
            return createClient(true, OssFileServerType.FLOW_CMS_IMG);
        }

        if ((System.currentTimeMillis() - flowCmsImgClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.FLOW_CMS_IMG);
        }
        return flowCmsImgClient;
    }

    /**
     * YUNYING_IMG_256 client. Like the others, it is reused for 25 minutes regardless of the
     * expiration stored on it.
     */
    private static TimedOssClient getYunyingImg256Client() throws ClientException {
        if (yunyingImg256Client == null) {
            return createClient(true, OssFileServerType.YUNYING_IMG_256);
        }

        if ((System.currentTimeMillis() - yunyingImg256Client.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.YUNYING_IMG_256);
        }
        return yunyingImg256Client;
    }

    /**
     * AVATAR client, the first type getClient checks.
     */
    private static TimedOssClient getAvatarClient() throws ClientException {
        if (avatarClient == null) {
            return createClient(true, OssFileServerType.AVATAR);
        }

        if ((System.currentTimeMillis() - avatarClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.AVATAR);
        }
        return avatarClient;
    }

    /**
     * AVATAR_IMG_1080 client. It has its own field apart from avatarClient and is built on the
     * endpoint of its own type.
     */
    private static TimedOssClient getAvatarImg1080Client() throws ClientException {
        if (avatarImg1080Client == null) {
            return createClient(true, OssFileServerType.AVATAR_IMG_1080);
        }

        if ((System.currentTimeMillis() - avatarImg1080Client.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.AVATAR_IMG_1080);
        }
        return avatarImg1080Client;
    }

    /**
     * MUSIC client. Between rebuilds, every caller shares the same instance.
     */
    private static TimedOssClient getMusicClient() throws ClientException {
        if (musicClient == null) {
            return createClient(true, OssFileServerType.MUSIC);
        }

        if ((System.currentTimeMillis() - musicClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.MUSIC);
        }
        return musicClient;

    }

    /**
     * VIDEO client. Worked case: a client built at time T is reused while now − T ≤ 1,500,000 ms;
     * an age of exactly 1,500,000 is not greater, so it is still reused. It is rebuilt from T +
     * 1,500,001 on.
     */
    private static TimedOssClient getVideoClient() throws ClientException {
        if (videoClient == null) {
            return createClient(true, OssFileServerType.VIDEO);
        }

        if ((System.currentTimeMillis() - videoClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.VIDEO);
        }

        return videoClient;
    }

    /**
     * FEED_IMG_256 client. The three feed image sizes each keep a separate client, and each ages
     * independently.
     */
    private static TimedOssClient getFeedImg256Client() throws ClientException {
        if (feedImg256Client == null) {
            return createClient(true, OssFileServerType.FEED_IMG_256);
        }

        if ((System.currentTimeMillis() - feedImg256Client.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.FEED_IMG_256);
        }

        return feedImg256Client;
    }

    /**
     * FEED_IMG_512 client, same pattern: a null client, or one older than 1,500,000 ms, means a
     * new client.
     */
    private static TimedOssClient getFeedImg512Client() throws ClientException {
        if (feedImg512Client == null) {
            return createClient(true, OssFileServerType.FEED_IMG_512);
        }

        if ((System.currentTimeMillis() - feedImg512Client.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.FEED_IMG_512);
        }

        return feedImg512Client;
    }

    /**
     * FEED_IMG_1080 client. The age check uses the wall clock, so moving the device clock back
     * keeps a client longer, and moving it forward forces an earlier rebuild.
     */
    private static TimedOssClient getFeedImg1080Client() throws ClientException {
        if (feedImg1080Client == null) {
            return createClient(true, OssFileServerType.FEED_IMG_1080);
        }

        if ((System.currentTimeMillis() - feedImg1080Client.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.FEED_IMG_1080);
        }

        return feedImg1080Client;
    }


    /**
     * FEED_MUSIC client, kept separate from musicClient.
     */
    private static TimedOssClient getFeedMusicClient() throws ClientException {
        if (feedMusicClient == null) {
            return createClient(true, OssFileServerType.FEED_MUSIC);
        }

        if ((System.currentTimeMillis() - feedMusicClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.FEED_MUSIC);
        }
        return feedMusicClient;
    }

    /**
     * MUSIC_COVER client. Branch order in getClient does not change the result, since each type
     * matches only one branch.
     */
    private static TimedOssClient getMusicCoverClient() throws ClientException {
        if (musicCoverClient == null) {
            return createClient(true, OssFileServerType.MUSIC_COVER);
        }

        if ((System.currentTimeMillis() - musicCoverClient.getCreateTime()) > (30L * 60 * 1000) * 5 / 6) {
            return createClient(true, OssFileServerType.MUSIC_COVER);
        }
        return musicCoverClient;

    }

    /**
     * The flag picks the token endpoint; every caller here passes true. The file server of the
     * settings, when one is set, stands for both.
     */
    private static String getTokenUrl(boolean isRelease) {
        // TextUtils.isEmpty treats null and "" alike; a file server F gives F + "/token".
        String fileServer = FlowApplication.getSettingPageDataProvider().getCurrentFileServerUrl();
        if (!TextUtils.isEmpty(fileServer)) {
            return fileServer + "/token";
        }
        // Without a file server, the flag alone chooses the endpoint; the non-release address is
        // returned as it stands, with no path appended.
        return isRelease ? "https://api.app-backend.example/token" : "http://203.0.113.25:7080";
    }

    private static TimedOssClient createClient(boolean isRelease, OssFileServerType ossFileServerType) throws ClientException {
        // The token URL is read now, so a file server set in the settings applies only to clients
        // built after it changes. The same provider is handed to the client for its own requests.
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(getTokenUrl(isRelease));
        // Makes a blocking request to the token URL. A ClientException here stops before any field
        // is changed; the token is used only to read its expiration.
        OSSFederationToken tk = credentialProvider.getFederationToken();

        // Each branch builds a client on the type's endpoint with a new configuration and stores
        // it in the matching field. It then stamps the creation time for the 25-minute check and
        // copies the token expiration, which OssManager later uses as the presigned URL expiry.
        if (ossFileServerType == OssFileServerType.AVATAR) {
            avatarClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());

            // Set after construction, so the age counts from when the client exists, not from the
            // token request.
            avatarClient.setCreateTime(System.currentTimeMillis());
            avatarClient.setExpiration(tk.getExpiration());
            return avatarClient;

        } else if (ossFileServerType == OssFileServerType.AVATAR_IMG_1080) {
            avatarImg1080Client = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());

            avatarImg1080Client.setCreateTime(System.currentTimeMillis());
            avatarImg1080Client.setExpiration(tk.getExpiration());
            return avatarImg1080Client;
        } else if (ossFileServerType == OssFileServerType.MUSIC) {
            musicClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());

            musicClient.setCreateTime(System.currentTimeMillis());
            musicClient.setExpiration(tk.getExpiration());

            return musicClient;
        } else if (ossFileServerType == OssFileServerType.VIDEO) {
            videoClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());

            videoClient.setCreateTime(System.currentTimeMillis());
            videoClient.setExpiration(tk.getExpiration());

            return videoClient;
        } else if (ossFileServerType == OssFileServerType.MUSIC_COVER) {
            musicCoverClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());

            musicCoverClient.setCreateTime(System.currentTimeMillis());
            musicCoverClient.setExpiration(tk.getExpiration());

            return musicCoverClient;
        } else if (ossFileServerType == OssFileServerType.FEED_IMG_256) {
            feedImg256Client = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            feedImg256Client.setCreateTime(System.currentTimeMillis());
            feedImg256Client.setExpiration(tk.getExpiration());

            return feedImg256Client;
        } else if (ossFileServerType == OssFileServerType.FEED_IMG_512) {
            feedImg512Client = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            feedImg512Client.setCreateTime(System.currentTimeMillis());
            feedImg512Client.setExpiration(tk.getExpiration());

            return feedImg512Client;
        }else if (ossFileServerType == OssFileServerType.FEED_IMG_1080) {
            feedImg1080Client = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            feedImg1080Client.setCreateTime(System.currentTimeMillis());
            feedImg1080Client.setExpiration(tk.getExpiration());

            return feedImg1080Client;
        } else if (ossFileServerType == OssFileServerType.FEED_MUSIC) {
            feedMusicClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            feedMusicClient.setCreateTime(System.currentTimeMillis());
            feedMusicClient.setExpiration(tk.getExpiration());

            return feedMusicClient;
        } else if (ossFileServerType == OssFileServerType.YUNYING_IMG_256) {
            yunyingImg256Client = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            yunyingImg256Client.setCreateTime(System.currentTimeMillis());
            yunyingImg256Client.setExpiration(tk.getExpiration());

            return yunyingImg256Client;
        } else if (ossFileServerType == OssFileServerType.FLOW_CMS_IMG) {
            flowCmsImgClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            flowCmsImgClient.setCreateTime(System.currentTimeMillis());
            flowCmsImgClient.setExpiration(tk.getExpiration());

            return flowCmsImgClient;
        }  else if (ossFileServerType == OssFileServerType.EFFECT_ZIP_RESOURCE) {
            effectZipClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            effectZipClient.setCreateTime(System.currentTimeMillis());
            effectZipClient.setExpiration(tk.getExpiration());

            return effectZipClient;
        }else if (ossFileServerType == OssFileServerType.BRAND_COVER) {
            brandCoverClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            brandCoverClient.setCreateTime(System.currentTimeMillis());
            brandCoverClient.setExpiration(tk.getExpiration());

            return brandCoverClient;
        }else if (ossFileServerType == OssFileServerType.CRASH_LOG) {
            crashLogClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            crashLogClient.setCreateTime(System.currentTimeMillis());
            crashLogClient.setExpiration(tk.getExpiration());

            return crashLogClient;
        }else if (ossFileServerType == OssFileServerType.VIDEO_ON_DEMAND) {
            videoOnDemandClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            videoOnDemandClient.setCreateTime(System.currentTimeMillis());
            videoOnDemandClient.setExpiration(tk.getExpiration());

            return videoOnDemandClient;
        }else if (ossFileServerType == OssFileServerType.VIDEO_COVER) {
            videoCoverClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            videoCoverClient.setCreateTime(System.currentTimeMillis());
            videoCoverClient.setExpiration(tk.getExpiration());

            return videoCoverClient;
        }else if (ossFileServerType == OssFileServerType.IM_MEDIA) {
            imMediaClient = new TimedOssClient(ContextHolder.getContext(),
                    ossFileServerType.getEndPoint(), credentialProvider, createClientConfiguration());


            imMediaClient.setCreateTime(System.currentTimeMillis());
            imMediaClient.setExpiration(tk.getExpiration());

            return imMediaClient;
        }

        // A type with no branch still costs the token request above and yields null.
        return null;
    }

    /**
     * Every client gets its own instance, so changing these values affects only clients built
     * afterwards.
     */
    private static ClientConfiguration createClientConfiguration() throws ClientException {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); //连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return conf;
    }
}
