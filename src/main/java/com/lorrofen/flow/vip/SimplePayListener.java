/*
 * Base listener whose default reactions are single toasts for success, failure and cancel;
 * subclasses override only the outcomes they handle differently.
 */
package com.lorrofen.flow.vip;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;

public abstract class SimplePayListener implements PayListener {
    @Override
    public void onPaySuccess() {
        ToastUtils.show(R.string.text_pay_success);
    }

    @Override
    public void onPayError() {
        ToastUtils.show(R.string.text_pay_fail);
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show(R.string.text_pay_cancel);
    }
}
