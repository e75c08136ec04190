package com.lorrofen.flow.video.fragment;

/**
 * Value callback that requires a Boolean argument.
 */
final class HotVideoBoolListener implements com.lorrofen.flow.listener.ValueCallback {
    private final HotVideoPlayFragment fragment;

    private HotVideoBoolListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static com.lorrofen.flow.listener.ValueCallback create(HotVideoPlayFragment fragment) {
        return new HotVideoBoolListener(fragment);
    }

    @Override
    public void call(Object arg0) {
        HotVideoPlayFragment.access$13600(fragment, (Boolean) arg0);
    }
}
