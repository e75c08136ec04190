/*
 * Drives the like tip shown over a feed. Display is delegated to a LikeTipHelper built from the
 * fragment and the layout. The shared LikeTipState holds the count and the shown flag, which
 * callers read through isTipVisible and isTipEnabled. showTip passes the helper a function that
 * builds the tip text from the avatar bitmap.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.widget.LikeTipLayout;

public class LikeTipPresenter {
    private final LikeTipHelper.LikeTipState callback;
    private final LikeTipHelper tipHelper;

    public LikeTipPresenter(Fragment fragment, LikeTipLayout tipLayout, LikeTipHelper.LikeTipState state) {
        this.tipHelper = new LikeTipHelper(fragment, tipLayout);
        this.callback = state;
    }

    public void dismissTip() {
        this.callback.incrementCount();
    }

    public LikeTipHelper.LikeTipState getCallback() {
        return callback;
    }

    public boolean isTipVisible() {
        // Returns the state's isLimitReached, not anything read from a view.
        return this.callback.isLimitReached();
    }

    public void showTip(ItemFeedDataEntity feedData) {
        tipHelper.showTipWithAvatar(feedData, createSpanFunction(feedData.getNickName()));
    }

    @NonNull
    private rx.functions.Func1<Bitmap, SpannableStringBuilder> createSpanFunction(final String nickname) {
        return new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                Bitmap bitmap = (Bitmap) o;
                SpannableStringBuilder sb = new SpannableStringBuilder(com.lorrofen.flow.common.ResourceUtils.getString(R.string.text_like_tip_name));
                sb.append(" ");
                // index marks where the '$' placeholder goes, and the image span covers exactly
                // that one character; with a 4-character label plus the space, the span runs over
                // 5..6.
                int index = sb.length();
                sb.append("$");
                sb.setSpan(new ImageSpans.CenteredImageSpan(bitmap), index, index + 1, 33);
                sb.append(" ");
                sb.append(com.lorrofen.flow.common.ResourceUtils.getFormattedString(R.string.text_like_tip_profile_desc, nickname));
                return sb;
            }
        };
    }

    public boolean isTipEnabled() {
        return this.callback.isShown();
    }

    public void enableTip() {
        this.callback.setShown(true);
    }
}
