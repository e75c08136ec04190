package com.lorrofen.flow.cdn;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

/**
 * Builds the CDN address of a stored file from its object key: the host of the file type on the
 * CDN the app config picks (useCDNType), the key as path, and the image style as an OSS
 * process parameter, e.g. {@code https://feed-image.cdn-a.example/abc.jpg?x-oss-process=style/256}.
 * The file server of the settings, when one is set, stands for the CDN host and its scheme.
 */
public class CdnUrlBuilder {

    private CdnUrlBuilder() {
    }

    /**
     * @param secure asks for an https address; types whose CDN access is encrypted always get one
     * @return the address, the key itself when it is already an address, or "" without a key or
     * type
     */
    public static String buildUrl(FlowCDNFileType fileType, String key, FlowCDNFileStyle style, boolean secure) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        if (fileType == null) {
            return "";
        }
        String path = key.startsWith("/") ? key.substring(1) : key;
        String fileServer = FlowApplication.getSettingPageDataProvider().getCurrentFileServerUrl();
        StringBuilder url = new StringBuilder(!TextUtils.isEmpty(fileServer) ? fileServer
                : (secure || fileType.isEncrypted() ? "https://" : "http://") + host(fileType)).append('/').append(path);
        if (style != null && !TextUtils.isEmpty(style.getValue())) {
            url.append(path.contains("?") ? '&' : '?').append("x-oss-process=").append(style.getValue());
        }
        return url.toString();
    }

    public static String build(FlowCDNFileType fileType, String key, FlowCDNFileStyle style, boolean secure) {
        return buildUrl(fileType, key, style, secure);
    }

    /** The Qiniu host when the config picks that CDN and the type has one, else the default host. */
    private static String host(FlowCDNFileType fileType) {
        AppConfigResponse.AppConfig config = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        if (config != null && UseCDNType.get(config.getUseCDNType()) == UseCDNType.QN_CDN
                && !TextUtils.isEmpty(fileType.getQnCdnHost())) {
            return fileType.getQnCdnHost();
        }
        return fileType.getCdnHost();
    }
}
