package com.lorrofen.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.flow.upload.FlowUploader;
import com.baidu.flow.upload.callback.UploadCallback;
import com.baidu.flow.upload.data.UploadErrorMessage;
import com.baidu.flow.upload.data.UploadImageInfo;
import com.baidu.flow.upload.data.UploadSourceInfo;
import com.baidu.flow.upload.task.UploadFileTask;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.tool.utils.FeedPhotoUploader;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job 50: the upload pipeline, from the token call to the storage host on this machine. */
public class UploadJobsTest extends JobTestBase {

    /** The failure the app's upload callback got: its step code and message. */
    private volatile String failure;
    private volatile UploadSourceInfo uploaded;

    @Test
    public void uploadTakesItsTokenFromTheServerAndStoresTheFileOnTheStorageHost() throws Exception {
        long me = signUp("13800000501", "Up").getUserId();

        upload();

        // The token call passed, the task got the object the server issued, and the BOS client's PUT
        // stored the bytes at the host the server named, which serves them back at the address it handed out.
        runUntil("the upload to succeed", () -> uploaded != null || failure != null, 20000);
        assertNull(failure);
        assertTrue(uploaded.getBosUrl(), uploaded.getBosUrl().startsWith(baseUrl + "/feed-image/" + me + "/"));
        try (InputStream in = new URL(uploaded.getBosUrl()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read()});
            assertEquals(-1, in.read());
        }
    }

    @Test
    public void uploadStopsAtTheTokenStepWhenTheServerRefusesTheToken() throws Exception {
        // Not logged in: the server answers without STS data.
        upload();

        runUntil("the upload to fail", () -> failure != null, 10000);
        assertEquals("200 token接口返回data为空, error:null", failure);
    }

    @Test
    public void photoPathsUploadedAfterAFeedsPhotosGetOnlyTheirOwnKeys() throws Exception {
        signUp("13800000502", "Up");
        FeedPhotoUploader uploader = new FeedPhotoUploader();
        ItemPrepareSendFeedData feed = new ItemPrepareSendFeedData();
        ItemPrepareSendFeedData.ItemSendPostPhoto first = new ItemPrepareSendFeedData.ItemSendPostPhoto();
        first.setPhoto(photo("first.jpg"));
        feed.setSendPostPhotos(Collections.singletonList(first));
        Object[] posted = new Object[1];
        uploader.uploadPhotos(feed, progress -> { }, sent -> posted[0] = sent, none -> posted[0] = "failed");
        runUntil("the feed's photo upload", () -> posted[0] != null, 20000);
        assertEquals(feed, posted[0]);

        // The same uploader then uploads one more path: the result holds that path's key alone.
        String second = photo("second.jpg");
        Object[] keys = new Object[1];
        uploader.uploadPhotoPaths(Collections.singletonList(second), map -> keys[0] = map, none -> keys[0] = "failed");
        runUntil("the path upload", () -> keys[0] != null, 20000);
        assertEquals(Collections.singleton(second), ((Map<?, ?>) keys[0]).keySet());
    }

    private String photo(String name) throws Exception {
        File photo = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        return photo.getPath();
    }

    private void upload() throws Exception {
        File photo = new File(photo("photo.jpg"));
        FlowUploader.INSTANCE.builder().addTask(new UploadImageInfo(photo.getPath(), 2)).setUploadCallback(new UploadCallback() {
            @Override
            public void onProgress(UploadFileTask task, int progress) {
            }

            @Override
            public void onSuccess(UploadFileTask task, List<? extends UploadSourceInfo> result) {
                uploaded = result.get(0);
            }

            @Override
            public void onFailed(UploadErrorMessage message, int code, List<? extends UploadSourceInfo> result) {
                failure = code + " " + message.getMsg();
            }
        }).startUpload();
    }
}
