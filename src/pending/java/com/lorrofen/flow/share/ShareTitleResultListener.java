package com.lorrofen.flow.share;

/**
 * Same captures as ShareLinkResultListener but routed to a different target method.
 */
final class ShareTitleResultListener implements com.lorrofen.flow.listener.ResultListener {
    private final FeedShareHelper helper;
    private final rx.functions.Action1 action;
    private final String text;
    private final String title;

    private ShareTitleResultListener(FeedShareHelper helper, rx.functions.Action1 action, String text, String title) {
        this.helper = helper;
        this.action = action;
        this.text = text;
        this.title = title;
    }

    public static com.lorrofen.flow.listener.ResultListener create(FeedShareHelper helper, rx.functions.Action1 action,
            String text, String title) {
        return new ShareTitleResultListener(helper, action, text, title);
    }

    @Override
    public void onResult(String result) {
        FeedShareHelper.access$11700(helper, action, text, title, result);
    }
}
