/*
 * Builds GET requests by appending the form-encoded parameters to the URL from getUrl and opening
 * a connected HttpURLConnection with 30-second timeouts. Status checking, body reading and retries
 * are then done by the base class's send loop.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.StatisticOptions;
import com.baidu.abtest.common.LogUtils;
import com.baidu.abtest.transmite.Exception.RetryException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 用于Get上传抽象类的基类，主要负责创建http Get连接
 * 
 * @param <T>
 */
public abstract class HttpGetDataTransmitter<T> extends HttpDataTransmitter<T> {
    private static final String TAG = "HttpGetDataTransmitter";

    protected HttpGetDataTransmitter(StatisticOptions options) {
        super(options);
    }

    /**
     * 构造get请求的实际url
     * 
     * @return
     */
    private String getHttpUrl() {
        StringBuilder sb = new StringBuilder();
        String defaultUrl = getUrl();
        Map<String, Object> urlParams = getParameters();
        sb.append(defaultUrl.contains("?") ? "&" : "?");
        String params = buildParametersString(urlParams);
        if (!TextUtils.isEmpty(params)) {
            sb.append(params);
        }
        return defaultUrl + sb.toString();
    }

    /**
     * 创建get请求的http connection，此处将参数拼接到url上
     * 
     * @return 创建好参数和url的HttpURLConnection
     * @throws RetryException
     */
    @Override
    protected HttpURLConnection getHttpConnection() throws RetryException {
        HttpURLConnection connection = null;
        try {
            String urlStr = getHttpUrl();
            if (TextUtils.isEmpty(urlStr))
                return connection;

            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Charsert", "UTF-8");
            // Both timeouts are in milliseconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            LogUtils.e(TAG, "error in buildGetConnection", e);
            throw new RetryException(e.getMessage());
        }
        return connection;
    }


}
