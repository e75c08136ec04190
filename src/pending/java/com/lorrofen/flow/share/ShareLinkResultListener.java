/*
 * Turns a result path into a share image. With no result, the captured text path goes to the
 * action unchanged. Otherwise the file at result is loaded and combined with a scaled thumbnail of
 * the image at text, and the new JPEG path is passed on. A failed load falls back to the original
 * text path, so the action is reached on each branch.
 */
package com.lorrofen.flow.share;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.lorrofen.flow.common.BitmapUtils;
import com.lorrofen.flow.download2.LoadCallback.DefaultLoadCallback;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * ResultListener that forwards the result string with a captured action, text and title.
 */
final class ShareLinkResultListener implements com.lorrofen.flow.listener.ResultListener {
    private final FeedShareHelper helper;
    private final rx.functions.Action1 action;
    private final String text;
    private final String title;

    private ShareLinkResultListener(FeedShareHelper helper, rx.functions.Action1 action, String text, String title) {
        this.helper = helper;
        this.action = action;
        this.text = text;
        this.title = title;
    }

    public static com.lorrofen.flow.listener.ResultListener create(FeedShareHelper helper, rx.functions.Action1 action,
            String text, String title) {
        return new ShareLinkResultListener(helper, action, text, title);
    }

    @Override
    public void onResult(String result) {
        // An empty result skips the download and hands back the original image path.
        if (ResourceUtils.isEmpty(result)) {
            action.call(text);
        } else {
            LoaderFactory.newFileLoader(helper.getActivity(), result, title, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    // The image at text is decoded and scaled by ShareImageUtils.scaleThumbnail as
                    // the first layer. The downloaded file s is decoded as the second argument to
                    // combineWithMask.
                    Bitmap bitmap = BitmapUtils.combineWithMask(ShareImageUtils.scaleThumbnail(BitmapFactory.decodeFile(text)),
                            BitmapFactory.decodeFile(s));
                    // The downloaded file is deleted once decoded, since only the combined bitmap
                    // is kept.
                    FileUtils2.deleteFile(s);
                    // The current millisecond count names the output, so a save at 123456 ms
                    // writes 123456.jpg under sharePath.
                    String output = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveBitmap(bitmap, output);
                    action.call(output);
                }
                @Override
                public void fail() {
                    // After the default failure handling, the action still receives the untouched
                    // text path, so the share can proceed without the overlay.
                    super.fail();
                    action.call(text);
                }
            });
        }
    }
}
