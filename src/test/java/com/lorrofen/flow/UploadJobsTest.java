package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.flow.upload.FlowUploader;
import com.baidu.flow.upload.callback.UploadCallback;
import com.baidu.flow.upload.data.UploadErrorMessage;
import com.baidu.flow.upload.data.UploadImageInfo;
import com.baidu.flow.upload.data.UploadSourceInfo;
import com.baidu.flow.upload.task.UploadFileTask;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Job 50: the upload pipeline, from the token call to the BOS storage host (the edge). */
public class UploadJobsTest extends JobTestBase {

    /** The failure the app's upload callback got: its step code and message. */
    private volatile String failure;
    private String bosUrl;

    @Test
    public void uploadTakesItsTokenFromTheServerAndEndsAtTheStorageHost() throws Exception {
        long me = signUp("13800000501", "Up").getUserId();

        upload();

        // Step 400 is an image task's own upload: the token call passed, the task got the object the
        // server issued, and the BOS client's PUT reached the host the server named, which serves no BOS API.
        runUntil("the upload to fail", () -> failure != null, 20000);
        assertTrue(failure, failure.startsWith("400 Not Found (Status Code: 404"));
        assertTrue(bosUrl, bosUrl.startsWith(baseUrl + "/flow-feed-image/feed-image/" + me + "/"));
    }

    @Test
    public void uploadStopsAtTheTokenStepWhenTheServerRefusesTheToken() throws Exception {
        // Not logged in: the server answers without STS data.
        upload();

        runUntil("the upload to fail", () -> failure != null, 10000);
        assertEquals("200 token接口返回data为空, error:null", failure);
    }

    private void upload() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        FlowUploader.INSTANCE.builder().addTask(new UploadImageInfo(photo.getPath(), 2)).setUploadCallback(new UploadCallback() {
            @Override
            public void onProgress(UploadFileTask task, int progress) {
            }

            @Override
            public void onSuccess(UploadFileTask task, List<? extends UploadSourceInfo> result) {
                failure = "succeeded";
            }

            @Override
            public void onFailed(UploadErrorMessage message, int code, List<? extends UploadSourceInfo> result) {
                bosUrl = result.isEmpty() ? null : result.get(0).getBosUrl();
                failure = code + " " + message.getMsg();
            }
        }).startUpload();
    }
}
