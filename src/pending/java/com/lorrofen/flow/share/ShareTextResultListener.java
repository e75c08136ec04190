/*
 * Fetches the file named by a result string and passes its local path to the captured action. When
 * there is no result or the load fails, the action gets an empty string instead, so it must treat
 * an empty string as no file.
 */
package com.lorrofen.flow.share;
import com.lorrofen.flow.download2.LoadCallback.DefaultLoadCallback;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * ResultListener like ShareLinkResultListener but without a title; forwards action, text and
 * result.
 */
final class ShareTextResultListener implements com.lorrofen.flow.listener.ResultListener {
    private final FeedShareHelper helper;
    private final rx.functions.Action1 action;
    private final String text;

    private ShareTextResultListener(FeedShareHelper helper, rx.functions.Action1 action, String text) {
        this.helper = helper;
        this.action = action;
        this.text = text;
    }

    public static com.lorrofen.flow.listener.ResultListener create(FeedShareHelper helper, rx.functions.Action1 action,
            String text) {
        return new ShareTextResultListener(helper, action, text);
    }

    @Override
    public void onResult(String result) {
        // Empty results skip the loader. Unlike ShareLinkResultListener, the fallback here is an
        // empty string rather than the captured text.
        if (ResourceUtils.isEmpty(result)) {
            action.call("");
        } else {
            // text fills the loader slot that ShareLinkResultListener fills with its title.
            LoaderFactory.newFileLoader(helper.getActivity(), result, text, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    action.call(s);
                }
                @Override
                public void fail() {
                    // The default failure handling runs before the action is told there is no
                    // file.
                    super.fail();
                    action.call("");
                }
            });
        }
    }
}
