/*
 * Builds the headers sent with each request. These are an Authentication value derived from the
 * stored user id, salt and password, and a "user-agent" value holding the URL-encoded JSON of a
 * SystemInfo object. The SystemInfo is created on the first call that has user info and is cached
 * in a field. Its fields are filled only while empty, so later calls reuse the first values. The
 * MD5 of the device id is stored in the user-info provider so it is computed only once across
 * runs.
 */
package com.lorrofen.flow.data.http;

import android.os.Build;
import android.text.TextUtils;

import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.AuthUtils;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DefaultRequestHeaderProvider implements IRequestHeaderProvider {

    private UserInfoDataProvider userInfoProvider;
    private SystemInfo s;

    public DefaultRequestHeaderProvider(UserInfoDataProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    @Override
    public Map<String, String> getHeaders() {
        UserInfoDataEntity userInfo = userInfoProvider.getUserInfoData();
        // With no stored user info the map is empty, and SystemInfo is neither built nor updated.
        if (userInfo == null) {
            return Collections.emptyMap();
        }

        // Built once and reused. Screen, model and network type set below are therefore captured
        // on the first call and not refreshed; for example, a network type read on the first call
        // is still reported after the connection changes.
        if (s == null) {
            s = new SystemInfo(ContextHolder.getContext(), "Android");
        }

        // Retried on every call while the value stays empty.
        if (TextUtils.isEmpty(s.getImei())) {
            String imei = ClipboardUtils.getImei(ContextHolder.getContext());
            s.setImei(imei);
        }

        // Example: channel "store_1" and ad channel info "42" give ["store","1"], so the channel
        // becomes "store_42". The next call splits that back to "store", so the result stays
        // stable.
        String[] channelArr = null;
        if (!TextUtils.isEmpty(s.getChannel())) {
            channelArr = s.getChannel().split("_");
        }

        String huaweiAdChannelInfo = userInfoProvider.getHuaweiAdChannelInfo();
        if (!TextUtils.isEmpty(huaweiAdChannelInfo) && channelArr != null) {
            s.setChannel(channelArr[0] + "_" + huaweiAdChannelInfo);
        }

        // The stored hash is reused. Only when it is empty is the device id read, hashed and
        // saved, and the hash is then copied into SystemInfo on every call.
        String deviceIdMd5 = userInfoProvider.getUseDeviceId();
        if (TextUtils.isEmpty(deviceIdMd5)) {
            String deviceId = ClipboardUtils.getDeviceId(ContextHolder.getContext());
            deviceIdMd5 = HashUtils.md5(deviceId);
            userInfoProvider.setUseDeviceId(deviceIdMd5);
            userInfoProvider.saveData();
        }
        s.setIdfa(deviceIdMd5);

        if (TextUtils.isEmpty(s.getScreen())) {
            int height = ViewUtils.getAppScreenHeight();
            int width = ViewUtils.getAppScreenWidth();
            // Width comes first, for example "1080*1920".
            String strBuff = width + "*" + height;
            s.setScreen(strBuff);
        }

        if (TextUtils.isEmpty(s.getMd())) {
            // Manufacturer, hardware and board joined by commas.
            String strBuff = android.os.Build.MANUFACTURER + "," + Build.HARDWARE + "," + Build.BOARD;
            s.setMd(strBuff);
        }

        if (TextUtils.isEmpty(s.getNw())) {
            String nw = NetworkUtils.NetworkType.getNetworkName(NetworkUtils.getNetworkType(ContextHolder.getContext()));
            s.setNw(nw);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authentication",
                AuthUtils.createAuthentication(userInfo.getUserId(), userInfo.getSalt(), userInfo.getPassword()));

        // The whole SystemInfo is serialized with the plain Gson and URL-encoded so the JSON can
        // be carried in a header value.
        String systemInfoStr = JsonUtils.getPlainGson().toJson(s);
        headers.put("user-agent", urlEncode(systemInfoStr));

        return headers;
    }

    /**
     * Returns "" if encoding throws. Java requires every platform to support UTF-8, so the catch
     * branch is not expected to run.
     */
    private String urlEncode(String userAgent) {
        String encodedUserAgent = "";
        try {
            encodedUserAgent = URLEncoder.encode(userAgent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUserAgent;
    }
}
