/*
 * Sends one HTTP request and turns the response body into a result of type T, with subclasses
 * supplying the URL, the parameters, the connection and the parsing. send resets the attempt
 * counter and loops over transmitData. transmitData checks the network and battery, gets a
 * connection, requires status 200, reads the body as UTF-8 (gunzipping it when marked gzip) and
 * hands it to parseResult. A RetryException goes to doRetry, which sleeps and counts attempts,
 * while a StopRequestException ends the send. A stop carrying the server-error status is reported
 * through handleServerError. retryTimes is per-instance state, so concurrent send calls on one
 * instance share one counter.
 */
package com.baidu.abtest.transmite;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.abtest.StatisticOptions;
import com.baidu.abtest.common.LogUtils;
import com.baidu.abtest.transmite.Exception.RetryException;
import com.baidu.abtest.transmite.Exception.StopRequestException;
import com.baidu.abtest.transmite.manager.BatteryStatusManager;
import com.baidu.abtest.transmite.manager.ConnectManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Http Data上传管理器抽象类 详细描述请查看 {@link DataTransmitter}
 * 
 * @param <T>
 *            server response data
 */
public abstract class HttpDataTransmitter<T> implements DataTransmitter<T> {

    private static final String TAG = "HttpDataTransmitter";
    
    /**
     * Together these bound the retry loop in send and doRetry; RETRY_DELAY is in milliseconds for
     * SystemClock.sleep.
     */
    protected static final int RETRY_MAX_TIMES = 3;
    protected static final int RETRY_DELAY = 5000;

    /** 服务器错误导致失败的状态码 */
    private static final int FAILED_BY_SERVER_ERROR = 10001;
    
    /**
     * Read by isWaitingWiFi and checkBattery to decide whether sending may go ahead.
     */
    protected StatisticOptions mOptions;

    /**
     * Empty means not built yet; getUserAgent fills it on first use and reuses it afterwards.
     */
    protected String mUserAgent;

    /** 重试次数 */
    protected int retryTimes;

    protected HttpDataTransmitter(StatisticOptions options) {
        this.mOptions = options;
        retryTimes = 0;
        mUserAgent = "";
    }

    /**
     * Base address of the request; the GET subclass appends query parameters to it, and the POST
     * subclass posts to it as is.
     */
    protected abstract String getUrl();

    /**
     * Returns a connected connection, or null, which makes transmitData return null and ends send
     * without another attempt.
     */
    protected abstract HttpURLConnection getHttpConnection() throws RetryException;

    /**
     * 添加http请求头信息
     * 
     * @param connection
     */
    protected void addHeader(HttpURLConnection connection) {
        // The form-encoded content type matches the key=value&... string built by
        // buildParametersString.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        connection.setRequestProperty("User-Agent", getUserAgent());
    }

    /**
     * 获取请求的UA
     * 
     * @return 返回UA
     */
    private String getUserAgent() {
        // Built once per instance. For example, release "9", codename "REL", model "X1" and id
        // "AB1" give "Android 9; X1 Build/AB1" inside the template.
        if (TextUtils.isEmpty(mUserAgent)) {
            StringBuffer sb = new StringBuffer();
            String version = Build.VERSION.RELEASE;
            if (version.length() > 0) {
                sb.append(version);
            } else {
                sb.append("1.0");
            }
            // The device model is added only on release builds, whose codename is "REL".
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = Build.MODEL;
                if (model.length() > 0) {
                    sb.append("; ");
                    sb.append(model);
                }
            }
            String id = Build.ID;
            if (id.length() > 0) {
                sb.append(" Build/");
                sb.append(id);
            }
            mUserAgent = String.format(
                            "Mozilla/5.0 (Linux; Android %s) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30",
                            sb);

        }
        // Logged on every call, including cached ones.
        LogUtils.d(TAG, "user agent: " + mUserAgent);
        return mUserAgent;
    }

    /**
     * Each value must be non-null, because buildParametersString calls toString on it.
     */
    protected abstract Map<String, Object> getParameters();
    
    /**
     * Receives the whole body as one string, with line breaks removed by handleResponseEntity.
     */
    protected abstract T parseResult(String response);
    
    /**
     * 组装参数
     * @param parameters 参数
     * @return 返回转换为String的参数
     */
    protected String buildParametersString(Map<String, Object> parameters) {
        // Example: {a=1, b="x y"} gives "a=1&b=x+y", with only values URL-encoded, in the map's
        // iteration order. An empty map gives "", and the method returns null if UTF-8 encoding is
        // unavailable.
        StringBuilder sb = new StringBuilder();
        String returnValue = null;
        try {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                String value = entry.getValue().toString();
                sb.append(entry.getKey() + "=" + URLEncoder.encode(value, "UTF-8"));
                sb.append("&");
            }
            if (sb.length() > 0) {
                // Drops the trailing "&" left after the last pair.
                sb.deleteCharAt(sb.length() - 1);
            }
            returnValue = sb.toString();
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "error in buildParametersString", e);
        }
        return returnValue;
    }

    /**
     * 数据上传具体实现过程
     * 
     * @return 数据上传请求响应结果数据
     * @throws StopRequestException
     *             不需要重试异常
     * @throws RetryException
     *             重试异常
     */
    private T transmitData() throws RetryException, StopRequestException {

        // 检测网络
        checkConnectivity();
        
        // 检测电池电量
        checkBattery();

        // 获取httpconnection
        HttpURLConnection connection = getHttpConnection();
        try {
            // A null connection is a normal return here, not a retry, so send returns null at
            // once.
            if (connection == null) {
                LogUtils.d(TAG, "connection == null return");
                return null;
            }
            LogUtils.d(TAG, "url:" + connection.getURL().toString());

            // 获取状态码
            handleResponseCode(connection);
            // 获取内容
            String response = handleResponseEntity(connection);
            // Reached only after a 200 status and a fully read body.
            return parseResult(response);
        } finally {
            // Runs on every path, including the exceptions thrown by handleResponseCode and
            // handleResponseEntity.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Called after a failed attempt. The last of RETRY_MAX_TIMES attempts stops the send without
     * sleeping, so three failures cost 2 × 5000 ms. SystemClock.sleep does not end early on
     * interrupt.
     */
    protected void doRetry(RetryException e) throws StopRequestException {
        // With three attempts this throws when retryTimes is 2. Failures at counts 0 and 1 sleep
        // and increment, and the third failure stops. A server-error RetryException keeps its
        // status and HTTP code, so send can still call handleServerError after the retries run
        // out.
        if (retryTimes >= RETRY_MAX_TIMES - 1) {
            if (e.getFailStatus() == FAILED_BY_SERVER_ERROR) {
                throw new StopRequestException(e.getFailStatus(), e.getDetailErrorCode(), " retry count reach fail ");
            } else {
                throw new StopRequestException(" retry count reach fail ");
            }

        }
        SystemClock.sleep(RETRY_DELAY);
        retryTimes += 1;
    }

    /**
     * 检测是否联网
     * 
     * @throws RetryException
     *             未联网或需要等待wifi时抛出
     * @throws StopRequestException
     */
    protected void checkConnectivity() throws RetryException, StopRequestException {
        // Both checks throw RetryException, so each failed check uses up an attempt (and a 5 s
        // wait unless it was the last).
        if (!ConnectManager.getInstance().isConnected()) {
            throw new RetryException(" no network connect");
        } else if (isWaitingWiFi()) {
            throw new RetryException("waiting for wifi");
        }
    }

    /**
     * 检查是否等待wifi
     * 
     * @return true表示是，false表示否
     */
    protected boolean isWaitingWiFi() {
        // True only when the options demand Wi-Fi and the current connection is not Wi-Fi.
        return mOptions.isWifiOnly() && !ConnectManager.getInstance().isWifi();
    }

    /**
     * 检测电池电量状态
     * 
     * @throws StopRequestException
     *             低电量返回
     */
    protected void checkBattery() throws StopRequestException {
        // Stops without retrying only when low-battery sending is disabled, the device is not
        // charging and the battery is low.
        if (!mOptions.isLowBatteryEnable() && !BatteryStatusManager.getIntance().isCharging()
                        && BatteryStatusManager.getIntance().isLowBattery()) {
            throw new StopRequestException("low battery");
        }
    }

    /**
     * 根据statuscode处理请求的数据结果
     * 
     * @param connection
     *            提交http请求的connection
     * @throws StopRequestException
     *             该exception可判断是否需要重试
     * @throws RetryException 
     */
    protected void handleResponseCode(HttpURLConnection connection) throws RetryException, StopRequestException {
        int responseCode = -1;
        try {
            // An IOException here, such as a failed connection or read, counts as a retryable
            // attempt.
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            LogUtils.e(TAG, " get response code exception ", e);
            throw new RetryException(e.getMessage());
        }

        // Any status other than 200 fails, including other 2xx codes. 403 and 404 stop at once;
        // every other code is retried, and both kinds carry FAILED_BY_SERVER_ERROR and the HTTP
        // code.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            String errorMsg = " http response error -> " + responseCode;
            LogUtils.e(TAG, errorMsg);
            if (isNoRetryServerError(responseCode)) {
                throw new StopRequestException(FAILED_BY_SERVER_ERROR, responseCode, errorMsg);
            } else {
                throw new RetryException(FAILED_BY_SERVER_ERROR, responseCode, errorMsg);
            }

        }
    }

    /**
     * 处理ResponseEntity
     * 
     * @param connection
     * @return
     * @throws StopRequestException 
     * @throws RetryException 
     */
    protected String handleResponseEntity(HttpURLConnection connection) throws RetryException, StopRequestException {
        String result = null;
        InputStream response = null;
        BufferedReader reader = null;
        
        try {
            String contentEncoding = connection.getContentEncoding();
            response = connection.getInputStream();
            // The comparison is exact and case-sensitive, so only a header value of exactly "gzip"
            // triggers decompression.
            if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.equals("gzip")) {
                response = new GZIPInputStream(response);
            }

            reader = new BufferedReader(new InputStreamReader(response, "utf-8"));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            // readLine strips line terminators, so a multi-line body is joined with no separators;
            // the UTF-8 round trip leaves each line unchanged.
            while ((line = reader.readLine()) != null) {
                buffer.append(new String(line.getBytes("utf-8"), "utf-8"));
            }
            result = buffer.toString();
            LogUtils.d(TAG, " response is : " + result);
        } catch (Exception e) {
            LogUtils.e(TAG, " handle response exception ", e);
            throw new StopRequestException(e.getMessage());
        } finally {
            // Both the raw or gzip stream and the reader wrapping it are closed, and each close
            // failure is only logged.
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, " close input stream exception ", e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "error in send", e);
                }
            }
        }

        // 返回响应内容
        return result;
    }

    /**
     * HTTP_FORBIDDEN(403)
     * HTTP_NOT_FOUND(404)
     * 不进行重传的情况
     * 
     * @param code 服务器返回值
     * @return 是否重传的判断
     */
    protected boolean isNoRetryServerError(int code) {
        // Only 403 and 404 are treated as permanent, so the send stops on them without retrying.
        return (HttpURLConnection.HTTP_FORBIDDEN == code) || (HttpURLConnection.HTTP_NOT_FOUND == code);
    }

    /**
     * Receives the detail error code of a server-error stop, which for failures from
     * handleResponseCode is the HTTP status code.
     */
    protected abstract void handleServerError(int duration);

    /**
     * Makes at most RETRY_MAX_TIMES (3) attempts, sleeping RETRY_DELAY after each failed one but
     * the last, so this call blocks its thread for 10 s of sleep plus network time at worst.
     * Returns null when every attempt fails or the request is stopped.
     */
    @Override
    public T send() {
        // Reset so that every call gets its full set of attempts, whatever earlier calls used.
        retryTimes = 0;
        T result = null;

        try {
            // doRetry throws before retryTimes reaches 3, so the loop ends through the return or a
            // StopRequestException.
            while (retryTimes < RETRY_MAX_TIMES) {
                try {
                    result = transmitData();
                    return result;
                } catch (RetryException e) {
                    LogUtils.d(TAG, " transmit retry: " + e.getMessage());
                    doRetry(e);
                }
            }
        } catch (StopRequestException e) {
            // Only stops carrying the server-error status reach handleServerError; network,
            // battery and body-reading stops are only logged.
            if (e.getFailStatus() == FAILED_BY_SERVER_ERROR) {
                handleServerError(e.getDetailErrorCode());
            }
            LogUtils.e(TAG, " transmit stop :" + e.getMessage());
        }
        // Still null here, because every successful attempt returns from inside the loop.
        return result;
    }

}
