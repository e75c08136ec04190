/*
 * Click handler for the Alipay checkbox in the payment sheet: it toggles that box and always
 * clears the WeChat box, so at most one method stays selected, though both may end up clear.
 */
package com.lorrofen.flow.vip;

import android.view.View;
import android.widget.ImageView;

final class AliCheckClickListener implements View.OnClickListener {
    private final ImageView aliCheckbox, wechatCheckbox;

    private AliCheckClickListener(ImageView aliCheckbox, ImageView wechatCheckbox) {
        this.aliCheckbox = aliCheckbox;
        this.wechatCheckbox = wechatCheckbox;
    }

    public static View.OnClickListener create(ImageView aliCheckbox, ImageView wechatCheckbox) {
        return new AliCheckClickListener(aliCheckbox, wechatCheckbox);
    }

    @Override
    public void onClick(View v) {
        aliCheckbox.setSelected(!aliCheckbox.isSelected());
        wechatCheckbox.setSelected(false);
    }
}
