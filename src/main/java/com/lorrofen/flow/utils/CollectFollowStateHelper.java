/*
 * Updates a collect or special-follow button inside a popup to show its new state, then asks
 * ThreadUtils2 to close that popup 200 ms later. Each method picks a drawable and a string
 * resource from the state it is given and posts a dismiss task built for the same popup. The
 * setters change only the view and schedule the close; they keep no state between calls.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

public class CollectFollowStateHelper {

    public static void setCollectState(PopupDialog popupDialog, StateTextView tvCollect, boolean isCollect) {
        if (isCollect) {
            tvCollect.setBackgroundSelect(R.drawable.icon_has_collected);
            tvCollect.setText(ResourceUtils.getString(R.string.text_collect_success));
        } else {
            tvCollect.setBackgroundSelect(R.drawable.icon_un_collected);
            tvCollect.setText(ResourceUtils.getString(R.string.text_collect));
        }
        // The collect view is made unclickable before the popup closes, so taps during the 200 ms
        // wait do not fire its click listener.
        tvCollect.setClickable(false);
        ThreadUtils2.postDelayed(CollectToastDismissTask.create(popupDialog), 200);
    }

    public static void setSpecialFollowState(PopupDialog popupDialog, StateTextView tvSpecialFollow, int type) {
        // -1 leaves the view as it is and posts no dismiss task, so the popup stays open. A value
        // other than -1, 0 or 1 skips the text and icon update but still closes the popup.
        if (type == -1) {
            return;
        }
        if (type == 0) {
            tvSpecialFollow.setText(ResourceUtils.getString(R.string.text_special_follow));
            tvSpecialFollow.setBackgroundSelect(R.drawable.icon_share_special_follow_not);
        } else if (type == 1) {
            tvSpecialFollow.setText(ResourceUtils.getString(R.string.text_special_follow_already));
            tvSpecialFollow.setBackgroundSelect(R.drawable.icon_share_special_follow_has);
        }
        //延迟200毫秒后消失
        ThreadUtils2.postDelayed(SpecialFollowToastDismissTask.create(popupDialog), 200);
    }

}
