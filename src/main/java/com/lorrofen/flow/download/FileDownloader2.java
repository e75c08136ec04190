/*
 * Downloads a URL to a local file with one shared OkHttpClient behind a lazily created singleton.
 * download queues the request asynchronously; the response is streamed straight into the file at
 * path, and the caller hears back through DownloadCallback. onStart and onFailure2 are posted to
 * the UI thread, while onSuccess is called on OkHttp's callback thread.
 */
package com.lorrofen.flow.download;

import com.baidu.bdtask.framework.utils.UiThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件
 */

public class FileDownloader2 {
    private static FileDownloader2 instance;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, the inner
     * one stops two racing threads from both creating it.
     */
    public static FileDownloader2 getInstance() {
        if (instance == null) {
            synchronized (FileDownloader2.class) {
                if (instance == null) {
                    instance = new FileDownloader2();
                }
            }
        }
        return instance;
    }

    private final OkHttpClient client = new OkHttpClient();

    private FileDownloader2() { }

    /**
     * Returns at once; a malformed url makes Request.Builder.url throw here on the caller's thread
     * instead of reaching onFailure2.
     */
    public void download(String url, final String path, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                //通知失败
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure2();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                //通知开始
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });

                long total = 0;
                try {
                    is = response.body().byteStream();
                    // An error status (404, 500) carries the server's error body, not the file.
                    if (!response.isSuccessful()) {
                        // Thrown so the catch block below reports the failure the same way as a
                        // network or write error.
                        throw new IOException("HTTP " + response.code());
                    }
                    file = new File(path);
                    // Creates or truncates the file; a missing parent directory makes this throw,
                    // which is reported as a failure.
                    fos = new FileOutputStream(file);
                    // read returns -1 at end of stream; each chunk of up to 2048 bytes is written
                    // as it is read.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                    }
                    fos.flush();
                    // 通知完成
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                } catch (Exception e) {
                    //通知失败
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure2();
                            }
                        }
                    });
                } finally {
                    // Close errors are ignored so they cannot turn a completed download into a
                    // failure report.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public interface DownloadCallback {
        /**
         * 下载开始
         */
        public void onStart();

        /**
         * 下载完成
         */
        public void onSuccess(String path);

        /**
         * 下载失败
         */
        public void onFailure2();
    }
}
