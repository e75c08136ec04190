package com.lorrofen.flow.video.fragment;

/**
 * Forwards a Boolean and a String to the fragment, in that order.
 */
final class HotVideoBoolStringAction implements rx.functions.Action2 {
    private final HotVideoPlayFragment fragment;

    private HotVideoBoolStringAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoBoolStringAction(fragment);
    }

    @Override
    public void call(Object arg0, Object arg1) {
        HotVideoPlayFragment.access$13700(fragment, (Boolean) arg0, (String) arg1);
    }
}
