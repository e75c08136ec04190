package com.lorrofen.flow.share;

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
        FeedShareHelper.access$11600(helper, action, text, result);
    }
}
