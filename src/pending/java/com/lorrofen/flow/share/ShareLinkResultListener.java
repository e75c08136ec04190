package com.lorrofen.flow.share;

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
        FeedShareHelper.access$11500(helper, action, text, title, result);
    }
}
