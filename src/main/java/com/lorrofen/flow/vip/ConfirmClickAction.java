/*
 * Confirm action of the payment sheet. It checks that a method is chosen and, for WeChat, that the
 * app is installed, then asks PayDialogs for a server order with a callback that launches the
 * matching SDK, and finally closes the sheet.
 */
package com.lorrofen.flow.vip;

import android.app.Activity;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.share.WxShareHelper;

import rx.functions.Action1;

final class ConfirmClickAction implements Action1 {
    private final ImageView aliCheckbox;
    private final ImageView wechatCheckbox;
    private final String orderInfo;
    private final int amount;
    private final Activity activity;
    private final PopupDialog dialog;

    private ConfirmClickAction(ImageView aliCheckbox, ImageView wechatCheckbox, String orderInfo, int amount, Activity activity, PopupDialog dialog) {
        this.aliCheckbox = aliCheckbox;
        this.wechatCheckbox = wechatCheckbox;
        this.orderInfo = orderInfo;
        this.amount = amount;
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(ImageView aliCheckbox, ImageView wechatCheckbox, String orderInfo, int amount, Activity activity, PopupDialog dialog) {
        return new ConfirmClickAction(aliCheckbox, wechatCheckbox, orderInfo, amount, activity, dialog);
    }

    @Override
    public void call(Object o) {
        // Both boxes can be clear because each checkbox listener toggles its own state; returning
        // here keeps the sheet open so the user can pick again.
        if (!aliCheckbox.isSelected() && !wechatCheckbox.isSelected()) {
            ToastUtils.show(R.string.text_select_pay_way_tip);
            return;
        }

        if (wechatCheckbox.isSelected()) {
            boolean hasWXInstall = WxShareHelper.create().isWxInstalled();
            if (!hasWXInstall) {
                ToastUtils.show(R.string.text_install_wechat_tip);
                return;
            }
            PayDialogs.requestWechatPayOrder(orderInfo, amount, WechatOrderCallback.create(activity));
        } else {
            PayDialogs.requestAliPayOrder(orderInfo, amount, AliOrderCallback.create(activity));
        }
        // The sheet closes as soon as the order request is sent, before any reply; a failed order
        // then shows up only as a toast from the order callback.
        dialog.dismiss();
    }
}
