/*
 * Builds POST requests. It opens a connection to the URL from getUrl, sets it up for output with
 * 30-second timeouts, adds the base class's form content type and user agent, connects and writes
 * the encoded parameters as a UTF-8 body. The returned connection is then read by the base class's
 * send loop for status and body.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.StatisticOptions;
import com.baidu.abtest.common.LogUtils;
import com.baidu.abtest.transmite.Exception.RetryException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 用于Post上传抽象类的基类，主要负责创建post请求
 * 
 * @param <T>
 *            请求得到的response
 */
public abstract class HttpPostDataTransmitter<T> extends HttpDataTransmitter<T> {

    private static final String TAG = "HttpPostDataTransmitter";


    protected HttpPostDataTransmitter(StatisticOptions options) {
        super(options);
    }

    /**
     * setRequestMethod can throw ProtocolException, and every setting here must be applied before
     * connect is called.
     */
    private void buildCommonPostConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod("POST");
        connection.setInstanceFollowRedirects(true);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
    }

    /**
     * 创建post请求的http connection，并写入post数据
     * 
     * @return 创建好参数和url的HttpURLConnection
     * @throws RetryException
     */
    @Override
    protected HttpURLConnection getHttpConnection() throws RetryException {
        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        try {
            URL url = new URL(getUrl());
            
            // Built before the connection is opened; a null or empty result means the request is
            // sent with no body.
            String params = buildParametersString(getParameters());

            connection = (HttpURLConnection) url.openConnection();

            buildCommonPostConnection(connection);

            addHeader(connection);
            
            // Request properties must be set before this call, while writing the body afterwards
            // is still allowed.
            connection.connect();
            if (!TextUtils.isEmpty(params)) {
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(params.getBytes("utf-8"));
                outputStream.flush();
            }

            return connection;

        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            LogUtils.e(TAG, "error in buildPostConnection", e);
            throw new RetryException(e.getMessage());
        } finally {
            // Runs on success too: the flushed body stream is closed, but the connection stays
            // open for the response to be read.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "error in close output stream", e);
                }
            }
        }
    }

}
