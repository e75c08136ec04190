/*
 * Mirror of the Alipay checkbox handler: tapping the WeChat box toggles it and always clears the
 * Alipay box, so at most one payment method is selected, though both can be clear.
 */
package com.lorrofen.flow.vip;

import android.view.View;
import android.widget.ImageView;

final class WechatCheckClickListener implements View.OnClickListener {
    private final ImageView wechatCheckbox, aliCheckbox;

    private WechatCheckClickListener(ImageView wechatCheckbox, ImageView aliCheckbox) {
        this.wechatCheckbox = wechatCheckbox;
        this.aliCheckbox = aliCheckbox;
    }

    public static View.OnClickListener create(ImageView wechatCheckbox, ImageView aliCheckbox) {
        return new WechatCheckClickListener(wechatCheckbox, aliCheckbox);
    }

    @Override
    public void onClick(View v) {
        wechatCheckbox.setSelected(!wechatCheckbox.isSelected());
        aliCheckbox.setSelected(false);
    }
}
